package com.rendatix.oa;

import static org.junit.Assert.assertEquals;

import com.rendatix.oa.util.HanziToPinyin;

import org.junit.Test;

/** The country list's groups: the first letter of a name's pinyin, "#" for what has none. */
public class HanziToPinyinTest {

    @Test
    public void firstLettersAtTheEdgesOfTheirRanges() {
        String[][] cases = {{"阿联酋", "A"}, {"澳大利亚", "A"}, {"巴西", "B"}, {"哈萨克斯坦", "H"}, {"击", "J"},
                {"日本", "R"}, {"匝", "Z"}, {"中国", "Z"}, {"canada", "C"}, {"1国", "#"}, {"", "#"}};
        for (String[] c : cases) {
            assertEquals(c[0], c[1], HanziToPinyin.getFirstPinYinChar(c[0]));
        }
    }
}
