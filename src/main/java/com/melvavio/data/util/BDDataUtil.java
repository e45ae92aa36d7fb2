/*
 * Keeps one shared, static map of dictionary configurations loaded from the data dictionary
 * service, and answers lookups from it in memory. Spring first calls setApplicationContext to
 * fetch the service bean, then initData or reset replaces the whole map with the service's default
 * data. Each static lookup scans every configuration for one whose system code, team code and
 * dictionary code all equal the arguments, then translates between a data value and its display
 * value within that entry's items. Until initData has run the map is empty and every lookup
 * returns null; the "Default" variants pass the fixed pair "default" and "999".
 */
package com.melvavio.data.util;

import com.melvavio.data.dto.BdDataDictDto;
import com.melvavio.data.dto.DataItem;
import com.melvavio.data.service.BdDataDictService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * <p>
 * 字典表Util类，通过初始化字典表及对方法的解析，从内存中获取数据
 * </p>
 *
 */
public class BDDataUtil implements ApplicationContextAware {
    /**
     * volatile so that a map swapped in by initData is seen by threads running the static lookups;
     * this class only replaces the reference and never edits the map.
     */
    private static volatile Map<String, BdDataDictDto> datas = new HashMap<String, BdDataDictDto>();// 字典表初始化时的存放位置。
    /**
     * Set only in setApplicationContext, so initData must not run before Spring has injected the
     * context.
     */
    BdDataDictService bdDataDictService;

    /**
     * 从Spring容器取得数据字典Service
     */
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // The bean must be registered under the name "bdDataDictService" and implement
        // BdDataDictService, otherwise getBean or the cast throws.
        bdDataDictService = (BdDataDictService) applicationContext.getBean("bdDataDictService");
    }

    /**
     * 系统数据加载
     */
    public void initData() {
        // 字典表数据加载并置入内存中
        datas = bdDataDictService.getAllDefaultJsonData();
    }

    /**
     * 动态加载数据字典中的数据项
     */
    public void reset() {
        // Reloading asks the service again and swaps the reference, so a lookup already scanning
        // keeps iterating the old map.
        initData();
    }

    /**
     * 从系统默认的配置取得字典表从表查询结果的数据。
     * 
     * @param dictCode
     *            :字典表配置中的一项
     * @return:该项配置下的所有字典表配置项的"数据项"查询列表，如果取不到，返回值为null
     */
    public static List<DataItem> getDefaultDateItems(String dictCode) {
        return getDateItems("default", "999", dictCode);// "default":全局默认系统编码。"999",全局默认业务体系。
    }

    /**
     * 从指定配置取得字典表从表查询结果的数据。
     * 
     * @param sysCode,teamCode
     *            字典表使用的系统及业务体系编号
     * @param dictCode
     *            :字典表配置中的一项
     * @return:该项配置下的所有字典表配置项的"数据项"查询列表，如果取不到，返回值为null
     */
    public static List<DataItem> getDateItems(String sysCode, String teamCode, String dictCode) {
        // Covers the state before initData has loaded anything, as well as a load that returned no
        // entries.
        if (datas.size() == 0) {
            return null;
        }
        // The map's keys are not used for matching; every value is compared field by field, so
        // each call costs one pass over all entries.
        List<BdDataDictDto> dtoList = getDatasList(datas);// 将datas中的所有项转为列表，以便逐项比较。
        if (dtoList != null && dtoList.size() > 0) {
            for (BdDataDictDto dto : dtoList) {
                if (dto.getSysCode() != null && dto.getSysCode().equals(sysCode) && dto.getTeamCode() != null
                        && dto.getTeamCode().equals(teamCode) && dto.getDictCode() != null
                        && dto.getDictCode().equals(dictCode)) {
                    // If two entries match the same three codes, the map's iteration order decides
                    // which one's items are returned.
                    return dto.getDataItems();// 返回第一个匹配的配置下的数据项。
                }
            }
        }
        return null;
    }

    /**
     * 从默认配置取得字典表从表查询结果数据中'数据值'与输入值相同的项的'数据显示值'。
     * 
     * @param dictCode
     *            :字典表配置中的一项
     * @param dataVal
     *            :输入的"数据值"
     * @return:对应的"数据显示值"，如果取不到，返回值为null
     */
    public static String getDefaultNameByCode(String dictCode, String dataVal) {
        return getNameByCode("default", "999", dictCode, dataVal);
    }

    /**
     * 从指定配置取得字典表从表查询结果数据中'数据值'与输入值相同的项的'数据显示值'。
     * 
     * @param sysCode,teamCode
     *            字典表使用的系统及业务体系编号
     * @param dictCode
     *            :字典表配置中的一项
     * @param dataVal
     *            :输入的"数据值"
     * @return:对应的"数据显示值"，如果取不到，返回值为null
     */
    public static String getNameByCode(String sysCode, String teamCode, String dictCode, String dataVal) {
        // A null here means no entry matched the three codes or nothing is loaded yet.
        List<DataItem> items = getDateItems(sysCode, teamCode, dictCode);
        if (items == null) {
            return null;
        }
        for (DataItem item : items) {
            // Exact, case-sensitive match; with items ("1","Male") and ("2","Female"), dataVal "2"
            // returns "Female".
            if (item != null && item.getDataVal().equals(dataVal)) {
                return item.getDataTrsVal();
            }
        }
        return null;
    }

    /**
     * 上述两个方法对应的反向方法，使用默认配置。
     * 
     * @param dictCode
     *            字典表配置中dict_code
     * @param dataTrsVal
     *            :输入的"数据显示值"
     * @return：根据数据表中取得的实际数据，返回'数据显示值'相同的code.
     */
    public static String getDefaultCodeByName(String dictCode, String dataTrsVal) {
        return getCodeByName("default", "999", dictCode, dataTrsVal);
    }

    /**
     * 根据'数据显示值'取得指定配置中对应的'数据值'。
     * 
     * @param sysCode,teamCode
     *            字典表使用的系统及业务体系编号
     * @param dictCode
     *            字典表配置中dict_code
     * @param dataTrsVal
     *            :输入的"数据显示值"
     * @return：'数据显示值'相同的code，取不到时返回null
     */
    public static String getCodeByName(String sysCode, String teamCode, String dictCode, String dataTrsVal) {
        // Starts as an empty list so that the item loop below runs zero times when no
        // configuration matches.
        List<DataItem> items = new ArrayList<DataItem>();// datas由getAllDefaultJsonData初始化，数据源头是字典表。
        List<BdDataDictDto> dtoList = getDatasList(datas);// 以DTO列表方式读出。
        if (dtoList != null && dtoList.size() > 0) {
            for (BdDataDictDto dto : dtoList) {
                if (dto.getSysCode() != null && dto.getSysCode().equals(sysCode) && dto.getTeamCode() != null
                        && dto.getTeamCode().equals(teamCode) && dto.getDictCode() != null
                        && dto.getDictCode().equals(dictCode)) {
                    // The loop does not break, so unlike getDateItems the last matching entry in
                    // iteration order wins.
                    items = dto.getDataItems();
                }
            }
            // Runs once, after the configuration scan. If nothing matched, items is still the empty
            // list and the method falls through to null.
            for (DataItem item : items) {
                // Reverse of getNameByCode: with the same items, "Female" returns "2"; the first
                // item with an equal display value wins.
                if (item.getDataTrsVal().equals(dataTrsVal)) {
                    return item.getDataVal();
                }
            }
        }
        return null;
    }

    /**
     * 根据Map数据取得List数据
     * 
     * @param dataMap
     * @return List
     */
    public static List<BdDataDictDto> getDatasList(Map<String, BdDataDictDto> dataMap) {
        // A new list is built on each call, in the key set's iteration order, so callers may
        // change it without touching the shared map.
        List<BdDataDictDto> dtoList = new ArrayList<BdDataDictDto>();
        for (String key : dataMap.keySet()) {
            dtoList.add(dataMap.get(key));
        }
        return dtoList;
    }
}
