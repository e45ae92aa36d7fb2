/*
 * Checks that BDDataUtil's static lookups find configurations once its bean has been reset after
 * the service's reset. It also covers lookups from code to name and from name to code, both in the
 * default scope and in a sys/team scope, along with the null results for misses.
 */
package com.melvavio.data.util;

import static com.melvavio.data.service.impl.BdDataDictServiceImplTest.dict;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melvavio.data.service.BdDataDictService;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class BDDataUtilTest {
    @Test
    public void lookUpsAfterReset() {
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml");
        try {
            BdDataDictService service = (BdDataDictService) context.getBean("bdDataDictService");
            service.insert(dict("SEX", "default", "999"));
            service.insert(dict("GENDER", "s1", "t1"));
            service.reset();
            // The service's reset alone is not enough, because BDDataUtil still returns null for
            // SEX at this point.
            assertNull(BDDataUtil.getDefaultDateItems("SEX"));
            context.getBean(BDDataUtil.class).reset();
            // SEX lies in the default/999 scope, so the default lookups find it, and its two items
            // come from the shared SQL.
            assertEquals(2, BDDataUtil.getDefaultDateItems("SEX").size());
            assertEquals("1", BDDataUtil.getDateItems("s1", "t1", "GENDER").get(0).getDataVal());
            assertEquals("female", BDDataUtil.getDefaultNameByCode("SEX", "2"));
            assertEquals("male", BDDataUtil.getNameByCode("s1", "t1", "GENDER", "1"));
            assertEquals("2", BDDataUtil.getDefaultCodeByName("SEX", "female"));
            assertEquals("1", BDDataUtil.getCodeByName("s1", "t1", "GENDER", "male"));
            // Unknown dict codes, codes and names all yield null instead of throwing.
            assertNull(BDDataUtil.getDefaultDateItems("NONE"));
            assertNull(BDDataUtil.getDefaultNameByCode("SEX", "9"));
            assertNull(BDDataUtil.getDefaultCodeByName("SEX", "other"));
            // A scope mismatch also yields null: GENDER was stored under s1/t1, so neither s2/t1
            // nor s1/t2 finds it.
            assertNull(BDDataUtil.getDateItems("s2", "t1", "GENDER"));
            assertNull(BDDataUtil.getCodeByName("s1", "t2", "GENDER", "male"));
        } finally {
            // The context is closed even when an assertion fails.
            context.close();
        }
    }
}
