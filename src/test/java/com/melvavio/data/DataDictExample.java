/*
 * Starts the Spring context from applicationContext.xml and inserts one configuration built from
 * the four arguments sysCode, teamCode, dictCode and dataSql. It then prints each item that
 * BDDataUtil returns as "value = display value".
 */
package com.melvavio.data;

import com.melvavio.data.dto.DataItem;
import com.melvavio.data.model.BdDataDictionary;
import com.melvavio.data.service.BdDataDictService;
import com.melvavio.data.util.BDDataUtil;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * <p>
 * 示例：代替Scube服务端启动容器，新增一项数据字典，并从BDDataUtil读出其数据项
 * </p>
 * 参数：sysCode teamCode dictCode dataSql
 */
public class DataDictExample {
    public static void main(String[] args) {
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml");
        try {
            BdDataDictionary row = new BdDataDictionary();
            row.setSysCode(args[0]);
            row.setTeamCode(args[1]);
            row.setDictCode(args[2]);
            row.setDataSql(args[3]);
            BdDataDictService bdDataDictService = (BdDataDictService) context.getBean("bdDataDictService");
            bdDataDictService.insert(row);
            // The order matters: the service first reloads its map from the table. BDDataUtilTest
            // shows that BDDataUtil still returns null until its own reset runs afterwards.
            bdDataDictService.reset();
            context.getBean(BDDataUtil.class).reset();
            for (DataItem item : BDDataUtil.getDateItems(args[0], args[1], args[2])) {
                System.out.println(item.getDataVal() + " = " + item.getDataTrsVal());
            }
        } finally {
            // The context is closed even when an argument is missing or a query fails.
            context.close();
        }
    }
}
