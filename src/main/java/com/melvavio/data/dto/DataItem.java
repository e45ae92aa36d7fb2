/*
 * Holds one row of a dictionary's data query: the service's row mapper puts the first column into
 * dataVal and the second into dataTrsVal.
 */
package com.melvavio.data.dto;

/**
 * <p>
 * 字典表数据项：数据值及数据显示值
 * </p>
 *
 */
public class DataItem {
    private String dataVal;// 数据值
    private String dataTrsVal;// 数据显示值

    public String getDataVal() {
        return dataVal;
    }

    public void setDataVal(String dataVal) {
        this.dataVal = dataVal;
    }

    public String getDataTrsVal() {
        return dataTrsVal;
    }

    public void setDataTrsVal(String dataTrsVal) {
        this.dataTrsVal = dataTrsVal;
    }
}
