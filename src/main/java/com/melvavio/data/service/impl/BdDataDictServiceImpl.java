/*
 * Stores dictionary configurations in bd_data_dictionary through Spring's JdbcTemplate and turns
 * them into DTOs by running each row's own data_sql. The insert, update, delete, findByKey and
 * findByPage methods work on raw rows. The getData and getConfig methods go through findDtos, and
 * toMap then keys the results by dict code. The in-memory map jsonData is shared: reset replaces
 * it with every configuration, init adds the configurations of one sys/team pair, and
 * getAllDefaultJsonData returns it.
 */
package com.melvavio.data.service.impl;

import com.melvavio.base.common.beans.Page;
import com.melvavio.data.dto.BdDataDictDto;
import com.melvavio.data.dto.DataItem;
import com.melvavio.data.model.BdDataDictionary;
import com.melvavio.data.service.BdDataDictService;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

/**
 * <p>
 * 数据字典维护Service实现，数据存放于表bd_data_dictionary
 * </p>
 *
 */
public class BdDataDictServiceImpl extends JdbcDaoSupport implements BdDataDictService {
    /**
     * findByPage, findByKey and findDtos all share this column list, and each appends its own
     * where clause and ordering.
     */
    private static final String SELECT = "select dict_code, sys_code, team_code, data_sql from bd_data_dictionary";
    private static final String BY_SYS_TEAM = " where sys_code = ? and team_code = ?";
    private static final RowMapper<BdDataDictionary> ROW_MAPPER = new BeanPropertyRowMapper<BdDataDictionary>(
            BdDataDictionary.class);
    /**
     * 从表查询结果：第一列为数据值，第二列为数据显示值
     */
    private static final RowMapper<DataItem> ITEM_MAPPER = new RowMapper<DataItem>() {
        // Columns are read by position, so the column names in data_sql don't matter, and a query
        // with only one column fails with SQLException.
        public DataItem mapRow(ResultSet rs, int rowNum) throws SQLException {
            DataItem item = new DataItem();
            item.setDataVal(rs.getString(1));
            item.setDataTrsVal(rs.getString(2));
            return item;
        }
    };

    /**
     * The field is volatile so that other threads see the new map once reset replaces it. init, by
     * contrast, changes the current HashMap in place.
     */
    private volatile Map<String, BdDataDictDto> jsonData = new HashMap<String, BdDataDictDto>();// 数据字典内存数据Map

    /**
     * Returns the dict code it was given, not a generated key. The in-memory map does not change
     * until reset or init runs.
     */
    public String insert(BdDataDictionary bdDataDictionary) {
        getJdbcTemplate().update(
                "insert into bd_data_dictionary (dict_code, sys_code, team_code, data_sql) values (?, ?, ?, ?)",
                bdDataDictionary.getDictCode(), bdDataDictionary.getSysCode(), bdDataDictionary.getTeamCode(),
                bdDataDictionary.getDataSql());
        return bdDataDictionary.getDictCode();
    }

    /**
     * The where clause uses dict_code, so this method cannot change the code itself. It returns
     * the number of rows updated, which is 0 when no row has that code.
     */
    public int update(BdDataDictionary bdDataDictionary) {
        return getJdbcTemplate().update(
                "update bd_data_dictionary set sys_code = ?, team_code = ?, data_sql = ? where dict_code = ?",
                bdDataDictionary.getSysCode(), bdDataDictionary.getTeamCode(), bdDataDictionary.getDataSql(),
                bdDataDictionary.getDictCode());
    }

    /**
     * Returns the number of rows deleted, which is 0 for an unknown code. The in-memory map keeps
     * the entry until the next reset.
     */
    public int delete(String key) {
        return getJdbcTemplate().update("delete from bd_data_dictionary where dict_code = ?", key);
    }

    /**
     * pageIndex starts at 1, so page 2 with size 2 skips (2-1)*2 = 2 rows. A null filter, or null
     * and empty fields in it, adds no condition. The count query runs before limit and offset are
     * appended, so it binds only the filter values.
     */
    public Page findByPage(int pageIndex, int pageSize, BdDataDictionary bdDataDictionary) {
        // The always-true condition lets every filter clause begin with " and ".
        StringBuilder where = new StringBuilder(" where 1 = 1");
        List<Object> args = new ArrayList<Object>();
        if (bdDataDictionary != null) {
            narrow(where, args, "sys_code", bdDataDictionary.getSysCode());
            narrow(where, args, "team_code", bdDataDictionary.getTeamCode());
            narrow(where, args, "dict_code", bdDataDictionary.getDictCode());
        }
        Integer total = getJdbcTemplate().queryForObject("select count(*) from bd_data_dictionary" + where,
                Integer.class, args.toArray());
        args.add(pageSize);
        args.add((pageIndex - 1) * pageSize);
        // Ordering by dict_code makes each page's rows follow a fixed order from one request to
        // the next.
        List<BdDataDictionary> rows = getJdbcTemplate().query(SELECT + where + " order by dict_code limit ? offset ?",
                ROW_MAPPER, args.toArray());
        return new Page(pageIndex, pageSize, total, rows);
    }

    /**
     * 非空的条件值追加为等值条件
     */
    private static void narrow(StringBuilder where, List<Object> args, String column, String value) {
        if (value != null && value.length() > 0) {
            where.append(" and ").append(column).append(" = ?");
            args.add(value);
        }
    }

    /**
     * Returns null instead of throwing when nothing matches. Otherwise it returns the first row.
     */
    public BdDataDictionary findByKey(String dictCode) {
        List<BdDataDictionary> rows = getJdbcTemplate().query(SELECT + " where dict_code = ?", ROW_MAPPER, dictCode);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Returns the live map, not a copy. It stays empty until reset or init fills it, and the next
     * reset replaces it.
     */
    public Map<String, BdDataDictDto> getAllDefaultJsonData() {
        return jsonData;
    }

    public Map<String, BdDataDictDto> getDataBySysCodeAndTeamCode(String sysCode, String teamCode) {
        return toMap(findDtos(BY_SYS_TEAM, sysCode, teamCode));
    }

    public List<BdDataDictDto> getDataBySysTeamDictCode(String sysCode, String teamCode, String dictCode) {
        return findDtos(BY_SYS_TEAM + " and dict_code = ?", sysCode, teamCode, dictCode);
    }

    /**
     * Every matching row's data_sql runs before only the first DTO is kept. The result is null for
     * an unknown code.
     */
    public BdDataDictDto getDataByDictCode(String dictCode) {
        List<BdDataDictDto> dtos = getConfigDictData(dictCode);
        return dtos.isEmpty() ? null : dtos.get(0);
    }

    public void reset() {
        // An empty where clause selects every row. The assignment swaps in a whole new map, so
        // deleted configurations drop out of it.
        jsonData = toMap(findDtos(""));
    }

    public void init(String sysCode, String teamCode) {
        // Adds to the current map without clearing it: entries from an earlier reset remain, and
        // entries with the same dict code are overwritten.
        jsonData.putAll(getDataBySysCodeAndTeamCode(sysCode, teamCode));
    }

    public List<BdDataDictDto> getDefaultConfigDictData() {
        // The default scope is the fixed pair of sys "default" and team "999".
        return findDtos(BY_SYS_TEAM, "default", "999");
    }

    public List<BdDataDictDto> getConfigDictData(String configDictCode) {
        return findDtos(" where dict_code = ?", configDictCode);
    }

    public Map<String, BdDataDictDto> getDataBySysCode(String sysCode) {
        return toMap(findDtos(" where sys_code = ?", sysCode));
    }

    /**
     * 按条件查询字典配置，并执行各配置的从表查询，生成DTO列表
     */
    private List<BdDataDictDto> findDtos(String where, Object... args) {
        List<BdDataDictDto> dtos = new ArrayList<BdDataDictDto>();
        // One query selects the configurations, then each row triggers one more query for its
        // items. The where text sits between SELECT and the ordering, and args bind its
        // placeholders in order.
        for (BdDataDictionary row : getJdbcTemplate().query(SELECT + where + " order by dict_code", ROW_MAPPER, args)) {
            BdDataDictDto dto = new BdDataDictDto();
            dto.setSysCode(row.getSysCode());
            dto.setTeamCode(row.getTeamCode());
            dto.setDictCode(row.getDictCode());
            dto.setDataItems(getJdbcTemplate().query(row.getDataSql(), ITEM_MAPPER));
            dtos.add(dto);
        }
        return dtos;
    }

    /**
     * DTO列表转为以字典码号为键的Map
     */
    private static Map<String, BdDataDictDto> toMap(List<BdDataDictDto> dtos) {
        Map<String, BdDataDictDto> map = new HashMap<String, BdDataDictDto>();
        for (BdDataDictDto dto : dtos) {
            // If two DTOs share a dict code, the later one in dict_code order replaces the earlier
            // one.
            map.put(dto.getDictCode(), dto);
        }
        return map;
    }
}
