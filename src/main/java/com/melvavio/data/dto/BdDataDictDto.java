/*
 * Carries one dictionary configuration together with the items its own query produced. The service
 * copies sysCode, teamCode and dictCode from a bd_data_dictionary row and fills dataItems by
 * running that row's data_sql.
 */
package com.melvavio.data.dto;

import java.util.List;

/**
 * <p>
 * 数据字典配置及其数据项
 * </p>
 *
 */
public class BdDataDictDto {
    private String sysCode;// 系统编码
    private String teamCode;// 业务体系编码
    private String dictCode;// 字典码号
    /**
     * Items come in the order the configuration's query returned them, and the field stays null
     * until it is set.
     */
    private List<DataItem> dataItems;// 数据项

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getTeamCode() {
        return teamCode;
    }

    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }

    public String getDictCode() {
        return dictCode;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public List<DataItem> getDataItems() {
        return dataItems;
    }

    public void setDataItems(List<DataItem> dataItems) {
        this.dataItems = dataItems;
    }
}
