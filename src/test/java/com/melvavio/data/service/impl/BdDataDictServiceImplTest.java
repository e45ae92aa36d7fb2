/*
 * Tests the dictionary service against the database set up in applicationContext.xml, building a
 * fresh context for each test. Counts such as the total of 3 in paging assume that the table
 * starts empty. Every configuration uses the same SQL, so every DTO carries the same two items.
 */
package com.melvavio.data.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melvavio.base.common.beans.Page;
import com.melvavio.data.dto.BdDataDictDto;
import com.melvavio.data.model.BdDataDictionary;
import com.melvavio.data.service.BdDataDictService;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class BdDataDictServiceImplTest {
    /**
     * This inline VALUES query yields two rows, and the assertions expect them in order: item 0 is
     * '1'/'male' and item 1 is '2'/'female'.
     */
    public static final String SQL = "select * from (values ('1', 'male'), ('2', 'female'))";
    ClassPathXmlApplicationContext context;
    BdDataDictService service;

    @Before
    public void start() {
        context = new ClassPathXmlApplicationContext("applicationContext.xml");
        service = (BdDataDictService) context.getBean("bdDataDictService");
    }

    @After
    public void stop() {
        context.close();
    }

    /**
     * BDDataUtilTest also uses this helper, so every row it builds carries the same data SQL.
     */
    public static BdDataDictionary dict(String dictCode, String sysCode, String teamCode) {
        BdDataDictionary row = new BdDataDictionary();
        row.setDictCode(dictCode);
        row.setSysCode(sysCode);
        row.setTeamCode(teamCode);
        row.setDataSql(SQL);
        return row;
    }

    @Test
    public void maintenance() {
        assertEquals("SEX", service.insert(dict("SEX", "s1", "t1")));
        assertEquals(SQL, service.findByKey("SEX").getDataSql());
        assertEquals(1, service.update(dict("SEX", "s2", "t2")));
        assertEquals("s2", service.findByKey("SEX").getSysCode());
        // Updating a code that does not exist changes no rows, so the result is 0.
        assertEquals(0, service.update(dict("NONE", "s1", "t1")));
        assertEquals(1, service.delete("SEX"));
        assertNull(service.findByKey("SEX"));
    }

    @Test
    public void paging() {
        service.insert(dict("C", "s2", "t1"));
        service.insert(dict("A", "s1", "t1"));
        service.insert(dict("B", "s1", "t1"));
        // An empty filter adds no conditions, so the total is 3. Page 1 of size 2 holds A and B
        // because rows are ordered by dict_code, even though C was inserted first.
        Page first = service.findByPage(1, 2, new BdDataDictionary());
        assertEquals(3, first.getTotalCount());
        assertEquals("A", ((BdDataDictionary) first.getRows().get(0)).getDictCode());
        assertEquals("B", ((BdDataDictionary) first.getRows().get(1)).getDictCode());
        // A null filter is accepted, and the offset of (2-1)*2 = 2 leaves only C.
        Page second = service.findByPage(2, 2, null);
        assertEquals("C", ((BdDataDictionary) second.getRows().get(0)).getDictCode());
        // narrow skips the empty dict code, so only s1/t1 filters the rows, and that matches A and
        // B.
        Page narrowed = service.findByPage(1, 2, dict("", "s1", "t1"));
        assertEquals(2, narrowed.getTotalCount());
        assertEquals(2, narrowed.getRows().size());
    }

    @Test
    public void dataByScope() {
        service.insert(dict("DEF", "default", "999"));
        service.insert(dict("A", "s1", "t1"));
        service.insert(dict("B", "s1", "t2"));
        service.insert(dict("C", "s2", "t1"));
        BdDataDictDto dto = service.getDataByDictCode("A");
        assertEquals("s1", dto.getSysCode());
        assertEquals("1", dto.getDataItems().get(0).getDataVal());
        assertEquals("female", dto.getDataItems().get(1).getDataTrsVal());
        assertNull(service.getDataByDictCode("NONE"));
        Map<String, BdDataDictDto> bySys = service.getDataBySysCode("s1");
        assertTrue(bySys.size() == 2 && bySys.containsKey("A") && bySys.containsKey("B"));
        // Only A matches s1/t1: B has a different team and C a different sys.
        assertEquals("[A]", service.getDataBySysCodeAndTeamCode("s1", "t1").keySet().toString());
        assertEquals(2, service.getDataBySysTeamDictCode("s1", "t1", "A").get(0).getDataItems().size());
        // The three-part filter finds nothing when the team does not match.
        assertTrue(service.getDataBySysTeamDictCode("s1", "t2", "A").isEmpty());
        // Only DEF lies in the default/999 scope.
        assertEquals("DEF", service.getDefaultConfigDictData().get(0).getDictCode());
        assertEquals(1, service.getDefaultConfigDictData().size());
        assertEquals("C", service.getConfigDictData("C").get(0).getDictCode());
    }

    @Test
    public void memoryMap() {
        service.insert(dict("B", "s2", "t1"));
        // reset loads only B. A and C are inserted afterwards, so the map lacks them until init
        // runs.
        service.reset();
        service.insert(dict("A", "s1", "t1"));
        service.insert(dict("C", "s1", "t2"));
        Map<String, BdDataDictDto> map = service.getAllDefaultJsonData();
        assertFalse(map.containsKey("A"));
        // init adds only the s1/t1 entry A and keeps B, so C, which has team t2, stays out.
        service.init("s1", "t1");
        map = service.getAllDefaultJsonData();
        assertEquals(2, map.get("A").getDataItems().size());
        assertTrue(map.containsKey("B") && !map.containsKey("C"));
        service.delete("A");
        // Deleting A and then resetting rebuilds the map from the table, so A disappears from it.
        service.reset();
        assertFalse(service.getAllDefaultJsonData().containsKey("A"));
    }
}
