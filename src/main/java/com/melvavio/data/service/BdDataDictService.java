package com.melvavio.data.service;

import com.melvavio.base.common.beans.Page;
import com.melvavio.data.dto.BdDataDictDto;
import com.melvavio.data.model.BdDataDictionary;
import com.melvavio.scube.server.annotation.ScubeParam;

import java.util.List;
import java.util.Map;

/**
 * 
 * <p>
 * 数据字典维护Service接口
 * </p>
 *
 */
public interface BdDataDictService {
    /**
     * 数据字典信息新增
     * 
     * @param bdDataDictionary
     * 
     */
    public String insert(@ScubeParam("bdDataDictionary") BdDataDictionary bdDataDictionary);

    /**
     * 数据字典信息修改
     * 
     * @param bdDataDictionary
     * 
     */
    public int update(@ScubeParam("bdDataDictionary") BdDataDictionary bdDataDictionary);

    /**
     * 数据字典信息删除
     * 
     * @param key
     * 
     */
    public int delete(@ScubeParam("key") String key);

    /**
     * 数据字典信息列表查询
     * 
     * @param pageIndex
     * @param pageSize
     * @param bdDataDictionary
     * @return
     * 
     */
    public Page findByPage(@ScubeParam("pageNo") int pageIndex, @ScubeParam("pageSize") int pageSize,
            @ScubeParam("bdDataDictionary") BdDataDictionary bdDataDictionary);

    /**
     * 数据字典信息查询
     * 
     * @param dictCode
     * @return
     * 
     */
    public BdDataDictionary findByKey(@ScubeParam("key") String dictCode);

    /**
     * 获取默认查询配置信息Json字符串信息
     * 
     * @return
     */
    public Map<String, BdDataDictDto> getAllDefaultJsonData();

    /**
     * 根据系统编码和业务团队编码查询配置的数据信息
     * 
     * @param sysCode
     * @param teamCode
     * @return
     */
    public Map<String, BdDataDictDto> getDataBySysCodeAndTeamCode(@ScubeParam("sysCode") String sysCode,
            @ScubeParam("teamCode") String teamCode);

    /**
     * 根据系统编码、业务团队编码及字典码号查询配置的数据信息
     * 
     * @param sysCode
     * @param teamCode
     * @param dictCode
     * @return
     */
    public List<BdDataDictDto> getDataBySysTeamDictCode(@ScubeParam("sysCode") String sysCode,
            @ScubeParam("teamCode") String teamCode, @ScubeParam("dictCode") String dictCode);

    /**
     * 根据字典码号获取配置信息
     * 
     * @param dictCode
     * @return
     */
    public BdDataDictDto getDataByDictCode(@ScubeParam("dictCode") String dictCode);

    /**
     * 更新数据字典内存数据Map
     * 
     */
    public void reset();

    /**
     * 根据系统编码和业务团队编码初始化JsonData
     * 
     * @param sysCode
     * @param teamCode
     */
    public void init(@ScubeParam("sysCode") String sysCode, @ScubeParam("teamCode") String teamCode);

    /**
     * 获取默认配置字典表数据
     * 
     * @return
     */
    public List<BdDataDictDto> getDefaultConfigDictData();

    /**
     * 获取配置字典表数据
     * 
     * @param configDictCode
     * @return
     */
    public List<BdDataDictDto> getConfigDictData(@ScubeParam("configDictCode") String configDictCode);

    /**
     * 根据系统编码查询配置的数据信息
     * 
     * @param sysCode
     * @return
     */
    public Map<String, BdDataDictDto> getDataBySysCode(@ScubeParam("sysCode") String sysCode);
}
