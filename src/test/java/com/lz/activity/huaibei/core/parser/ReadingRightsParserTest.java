/*
 * Parses a reading-rights document. Plain top-level elements become string entries in the map, and
 * readResult maps each productId element's id attribute to the ordered list of its volumeId texts.
 */
package com.lz.activity.huaibei.core.parser;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadingRightsParserTest {

    @Test
    public void groupsVolumesUnderEachProductId() throws Exception {
        String xml = "<root><isLevel>1</isLevel><result>0</result><message>ok</message>"
                + "<productId id=\"p1\"><volumeId>v1</volumeId><volumeId>v2</volumeId></productId>"
                + "<productId id=\"p2\"><volumeId>v3</volumeId></productId></root>";
        Map map = ReadingRightsParser.getInstance().parse(new ByteArrayInputStream(xml.getBytes("utf-8")));

        assertEquals("1", map.get("isLevel"));
        assertEquals("ok", map.get("message"));
        // p1 keeps document order, [v1, v2], and p2 has its own list, [v3]; volumes are never
        // merged across products.
        Map read = (Map) map.get("readResult");
        assertEquals(Arrays.asList("v1", "v2"), read.get("p1"));
        assertEquals(Arrays.asList("v3"), read.get("p2"));
    }
}
