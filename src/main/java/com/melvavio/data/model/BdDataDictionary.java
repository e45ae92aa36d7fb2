/*
 * Mirrors one row of bd_data_dictionary. BeanPropertyRowMapper fills it by matching column names
 * to properties, such as data_sql to dataSql, and the service's insert and update write it back.
 */
package com.melvavio.data.model;

/**
 * <p>
 * 数据字典配置表 bd_data_dictionary
 * </p>
 *
 */
public class BdDataDictionary {
    private String dictCode;// 字典码号
    private String sysCode;// 系统编码
    private String teamCode;// 业务体系编码
    /**
     * The service runs this text as it is, with no bound arguments, so it must be a complete query
     * that returns at least two columns.
     */
    private String dataSql;// 从表查询语句：第一列为数据值，第二列为数据显示值

    public String getDictCode() {
        return dictCode;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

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

    public String getDataSql() {
        return dataSql;
    }

    public void setDataSql(String dataSql) {
        this.dataSql = dataSql;
    }
}
