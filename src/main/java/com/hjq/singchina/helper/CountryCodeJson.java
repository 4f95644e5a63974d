/*
 * Holds a fixed, built-in table of countries and regions as one JSON text, for code elsewhere to
 * parse into grouped entries. The text is a top-level array of group objects, each with a "data"
 * array of entries and a "key" string naming the group. Every entry has four string fields: a
 * Chinese name, its pinyin spelled in lowercase syllables split by spaces, a dialing code of
 * digits with no plus sign, and a two-letter uppercase region code. The first group, keyed by a
 * Chinese character rather than a letter, is a shortlist whose entries also appear again under
 * their letter groups. The remaining groups follow ascending letter keys, and each entry sits
 * under the first letter of its pinyin.
 */
package com.hjq.singchina.helper;

/**
 * Only a static constant is declared here, so the class serves as a holder and is never needed as
 * an instance to reach the data.
 */
public class CountryCodeJson {
    /**
     * Because the value is built only from string literals joined with plus, it is a compile-time
     * constant, and the compiler copies it into every class that reads it; editing the table
     * without recompiling those classes leaves them with the old text. The class-file format
     * limits a single string constant to 65535 bytes of modified UTF-8, where each Chinese
     * character takes three bytes, so adding many entries can stop the class from compiling.
     * Dialing codes repeat, with "1" shared by the United States, Canada and many island entries
     * and "44" shared by four entries, so only the region code tells entries apart. Entries for
     * the same region also occur twice across groups, as CN does under the first group and under
     * "Z", so flattening every group yields duplicates. Pinyin values are not purely letters and
     * spaces, since the two Congo entries contain full-width parentheses. Dialing codes run from
     * one digit, as "7", to four, as "5999".
     */
    public final static String CountrycodeJosnStr = "[\n" +
            "    {\n" +
            "        \"data\": [\n" +
            "            {\n" +
            "                \"countryName\": \"中国大陆\",\n" +
            "                \"countryPinyin\": \"zhong guo da lu\",\n" +
            "                \"phoneCode\": \"86\",\n" +
            "                \"countryCode\": \"CN\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"中国香港\",\n" +
            "                \"countryPinyin\": \"zhong guo xiang gang\",\n" +
            "                \"phoneCode\": \"852\",\n" +
            "                \"countryCode\": \"HK\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"中国澳门\",\n" +
            "                \"countryPinyin\": \"zhong guo ao men\",\n" +
            "                \"phoneCode\": \"853\",\n" +
            "                \"countryCode\": \"MO\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"中国台湾\",\n" +
            "                \"countryPinyin\": \"zhong guo tai wan\",\n" +
            "                \"phoneCode\": \"886\",\n" +
            "                \"countryCode\": \"TW\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"美国\",\n" +
            "                \"countryPinyin\": \"mei guo\",\n" +
            "                \"phoneCode\": \"1\",\n" +
            "                \"countryCode\": \"US\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"加拿大\",\n" +
            "                \"countryPinyin\": \"jia na da\",\n" +
            "                \"phoneCode\": \"1\",\n" +
            "                \"countryCode\": \"CA\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"澳大利亚\",\n" +
            "                \"countryPinyin\": \"ao da li ya\",\n" +
            "                \"phoneCode\": \"61\",\n" +
            "                \"countryCode\": \"AU\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"新西兰\",\n" +
            "                \"countryPinyin\": \"xin xi lan\",\n" +
            "                \"phoneCode\": \"64\",\n" +
            "                \"countryCode\": \"NZ\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"新加坡\",\n" +
            "                \"countryPinyin\": \"xin jia po\",\n" +
            "                \"phoneCode\": \"65\",\n" +
            "                \"countryCode\": \"SG\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"马来西亚\",\n" +
            "                \"countryPinyin\": \"ma lai xi ya\",\n" +
            "                \"phoneCode\": \"60\",\n" +
            "                \"countryCode\": \"MY\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"泰国\",\n" +
            "                \"countryPinyin\": \"tai guo\",\n" +
            "                \"phoneCode\": \"66\",\n" +
            "                \"countryCode\": \"TH\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"英国\",\n" +
            "                \"countryPinyin\": \"ying guo\",\n" +
            "                \"phoneCode\": \"44\",\n" +
            "                \"countryCode\": \"GB\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"key\": \"热\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"data\": [\n" +
            "            {\n" +
            "                \"countryName\": \"安道尔\",\n" +
            "                \"countryPinyin\": \"an dao er\",\n" +
            "                \"phoneCode\": \"376\",\n" +
            "                \"countryCode\": \"AD\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"阿拉伯联合酋长国\",\n" +
            "                \"countryPinyin\": \"a la bo lian he qiu zhang guo\",\n" +
            "                \"phoneCode\": \"971\",\n" +
            "                \"countryCode\": \"AE\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"阿富汗\",\n" +
            "                \"countryPinyin\": \"a fu han\",\n" +
            "                \"phoneCode\": \"93\",\n" +
            "                \"countryCode\": \"AF\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"安提瓜和巴布达\",\n" +
            "                \"countryPinyin\": \"an ti gua he ba bu da\",\n" +
            "                \"phoneCode\": \"1\",\n" +
            "                \"countryCode\": \"AG\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"安圭拉\",\n" +
            "                \"countryPinyin\": \"an gui la\",\n" +
            "                \"phoneCode\": \"1\",\n" +
            "                \"countryCode\": \"AI\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"阿尔巴尼亚\",\n" +
            "                \"countryPinyin\": \"a er ba ni ya\",\n" +
            "                \"phoneCode\": \"355\",\n" +
            "                \"countryCode\": \"AL\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"安哥拉\",\n" +
            "                \"countryPinyin\": \"an ge la\",\n" +
            "                \"phoneCode\": \"244\",\n" +
            "                \"countryCode\": \"AO\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"阿根廷\",\n" +
            "                \"countryPinyin\": \"a gen ting\",\n" +
            "                \"phoneCode\": \"54\",\n" +
            "                \"countryCode\": \"AR\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"奥地利\",\n" +
            "                \"countryPinyin\": \"ao de li\",\n" +
            "                \"phoneCode\": \"43\",\n" +
            "                \"countryCode\": \"AT\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"澳大利亚\",\n" +
            "                \"countryPinyin\": \"ao da li ya\",\n" +
            "                \"phoneCode\": \"61\",\n" +
            "                \"countryCode\": \"AU\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"阿鲁巴\",\n" +
            "                \"countryPinyin\": \"a lu ba\",\n" +
            "                \"phoneCode\": \"297\",\n" +
            "                \"countryCode\": \"AW\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"阿塞拜疆\",\n" +
            "                \"countryPinyin\": \"a sai bai jiang\",\n" +
            "                \"phoneCode\": \"994\",\n" +
            "                \"countryCode\": \"AZ\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"阿尔及利亚\",\n" +
            "                \"countryPinyin\": \"a er ji li ya\",\n" +
            "                \"phoneCode\": \"213\",\n" +
            "                \"countryCode\": \"DZ\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"爱沙尼亚\",\n" +
            "                \"countryPinyin\": \"ai sha ni ya\",\n" +
            "                \"phoneCode\": \"372\",\n" +
            "                \"countryCode\": \"EE\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"埃及\",\n" +
            "                \"countryPinyin\": \"ai ji\",\n" +
            "                \"phoneCode\": \"20\",\n" +
            "                \"countryCode\": \"EG\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"埃塞俄比亚\",\n" +
            "                \"countryPinyin\": \"ai sai e bi ya\",\n" +
            "                \"phoneCode\": \"251\",\n" +
            "                \"countryCode\": \"ET\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"爱尔兰\",\n" +
            "                \"countryPinyin\": \"ai er lan\",\n" +
            "                \"phoneCode\": \"353\",\n" +
            "                \"countryCode\": \"IE\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"阿曼\",\n" +
            "                \"countryPinyin\": \"a man\",\n" +
            "                \"phoneCode\": \"968\",\n" +
            "                \"countryCode\": \"OM\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"key\": \"A\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"data\": [\n" +
            "            {\n" +
            "                \"countryName\": \"波斯尼亚和黑塞哥维那\",\n" +
            "                \"countryPinyin\": \"bo si ni ya he hei sai ge wei na\",\n" +
            "                \"phoneCode\": \"387\",\n" +
            "                \"countryCode\": \"BA\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"巴巴多斯\",\n" +
            "                \"countryPinyin\": \"ba ba duo si\",\n" +
            "                \"phoneCode\": \"1\",\n" +
            "                \"countryCode\": \"BB\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"比利时\",\n" +
            "                \"countryPinyin\": \"bi li shi\",\n" +
            "                \"phoneCode\": \"32\",\n" +
            "                \"countryCode\": \"BE\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"布基纳法索\",\n" +
            "                \"countryPinyin\": \"bu ji na fa suo\",\n" +
            "                \"phoneCode\": \"226\",\n" +
            "                \"countryCode\": \"BF\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"保加利亚\",\n" +
            "                \"countryPinyin\": \"bao jia li ya\",\n" +
            "                \"phoneCode\": \"359\",\n" +
            "                \"countryCode\": \"BG\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"巴林\",\n" +
            "                \"countryPinyin\": \"ba lin\",\n" +
            "                \"phoneCode\": \"973\",\n" +
            "                \"countryCode\": \"BH\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"布隆迪\",\n" +
            "                \"countryPinyin\": \"bu long di\",\n" +
            "                \"phoneCode\": \"257\",\n" +
            "                \"countryCode\": \"BI\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"贝宁\",\n" +
            "                \"countryPinyin\": \"bei ning\",\n" +
            "                \"phoneCode\": \"229\",\n" +
            "                \"countryCode\": \"BJ\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"百慕大\",\n" +
            "                \"countryPinyin\": \"bai mu da\",\n" +
            "                \"phoneCode\": \"1\",\n" +
            "                \"countryCode\": \"BM\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"玻利维亚\",\n" +
            "                \"countryPinyin\": \"bo li wei ya\",\n" +
            "                \"phoneCode\": \"591\",\n" +
            "                \"countryCode\": \"BO\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"巴西\",\n" +
            "                \"countryPinyin\": \"ba xi\",\n" +
            "                \"phoneCode\": \"55\",\n" +
            "                \"countryCode\": \"BR\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"巴哈马\",\n" +
            "                \"countryPinyin\": \"ba ha ma\",\n" +
            "                \"phoneCode\": \"1\",\n" +
            "                \"countryCode\": \"BS\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"不丹\",\n" +
            "                \"countryPinyin\": \"bu dan\",\n" +
            "                \"phoneCode\": \"975\",\n" +
            "                \"countryCode\": \"BT\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"博茨瓦纳\",\n" +
            "                \"countryPinyin\": \"bo ci wa na\",\n" +
            "                \"phoneCode\": \"267\",\n" +
            "                \"countryCode\": \"BW\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"白俄罗斯\",\n" +
            "                \"countryPinyin\": \"bai e luo si\",\n" +
            "                \"phoneCode\": \"375\",\n" +
            "                \"countryCode\": \"BY\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"伯利兹\",\n" +
            "                \"countryPinyin\": \"bo li zi\",\n" +
            "                \"phoneCode\": \"501\",\n" +
            "                \"countryCode\": \"BZ\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"冰岛\",\n" +
            "                \"countryPinyin\": \"bing dao\",\n" +
            "                \"phoneCode\": \"354\",\n" +
            "                \"countryCode\": \"IS\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"北马里亚纳群岛\",\n" +
            "                \"countryPinyin\": \"bei ma li ya na qun dao\",\n" +
            "                \"phoneCode\": \"1\",\n" +
            "                \"countryCode\": \"MP\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"巴拿马\",\n" +
            "                \"countryPinyin\": \"ba na ma\",\n" +
            "                \"phoneCode\": \"507\",\n" +
            "                \"countryCode\": \"PA\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"巴布亚新几内亚\",\n" +
            "                \"countryPinyin\": \"ba bu ya xin ji nei ya\",\n" +
            "                \"phoneCode\": \"675\",\n" +
            "                \"countryCode\": \"PG\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"巴基斯坦\",\n" +
            "                \"countryPinyin\": \"ba ji si tan\",\n" +
            "                \"phoneCode\": \"92\",\n" +
            "                \"countryCode\": \"PK\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"波兰\",\n" +
            "                \"countryPinyin\": \"bo lan\",\n" +
            "                \"phoneCode\": \"48\",\n" +
            "                \"countryCode\": \"PL\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"波多黎各\",\n" +
            "                \"countryPinyin\": \"bo duo li ge\",\n" +
            "                \"phoneCode\": \"1\",\n" +
            "                \"countryCode\": \"PR\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"巴勒斯坦领土\",\n" +
            "                \"countryPinyin\": \"ba lei si tan ling tu\",\n" +
            "                \"phoneCode\": \"970\",\n" +
            "                \"countryCode\": \"PS\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"巴拉圭\",\n" +
            "                \"countryPinyin\": \"ba la gui\",\n" +
            "                \"phoneCode\": \"595\",\n" +
            "                \"countryCode\": \"PY\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"key\": \"B\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"data\": [\n" +
            "            {\n" +
            "                \"countryName\": \"赤道几内亚\",\n" +
            "                \"countryPinyin\": \"chi dao ji nei ya\",\n" +
            "                \"phoneCode\": \"240\",\n" +
            "                \"countryCode\": \"GQ\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"朝鲜\",\n" +
            "                \"countryPinyin\": \"chao xian\",\n" +
            "                \"phoneCode\": \"850\",\n" +
            "                \"countryCode\": \"KP\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"key\": \"C\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"data\": [\n" +
            "            {\n" +
            "                \"countryName\": \"德国\",\n" +
            "                \"countryPinyin\": \"de guo\",\n" +
            "                \"phoneCode\": \"49\",\n" +
            "                \"countryCode\": \"DE\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"丹麦\",\n" +
            "                \"countryPinyin\": \"dan mai\",\n" +
            "                \"phoneCode\": \"45\",\n" +
            "                \"countryCode\": \"DK\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"多米尼克\",\n" +
            "                \"countryPinyin\": \"duo mi ni ke\",\n" +
            "                \"phoneCode\": \"1\",\n" +
            "                \"countryCode\": \"DM\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"多米尼加共和国\",\n" +
            "                \"countryPinyin\": \"duo mi ni jia gong he guo\",\n" +
            "                \"phoneCode\": \"1\",\n" +
            "                \"countryCode\": \"DO\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"多哥\",\n" +
            "                \"countryPinyin\": \"duo ge\",\n" +
            "                \"phoneCode\": \"228\",\n" +
            "                \"countryCode\": \"TG\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"东帝汶\",\n" +
            "                \"countryPinyin\": \"dong di wen\",\n" +
            "                \"phoneCode\": \"670\",\n" +
            "                \"countryCode\": \"TL\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"key\": \"D\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"data\": [\n" +
            "            {\n" +
            "                \"countryName\": \"厄瓜多尔\",\n" +
            "                \"countryPinyin\": \"e gua duo er\",\n" +
            "                \"phoneCode\": \"593\",\n" +
            "                \"countryCode\": \"EC\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"厄立特里亚\",\n" +
            "                \"countryPinyin\": \"e li te li ya\",\n" +
            "                \"phoneCode\": \"291\",\n" +
            "                \"countryCode\": \"ER\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"俄罗斯\",\n" +
            "                \"countryPinyin\": \"e luo si\",\n" +
            "                \"phoneCode\": \"7\",\n" +
            "                \"countryCode\": \"RU\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"key\": \"E\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"data\": [\n" +
            "            {\n" +
            "                \"countryName\": \"佛得角\",\n" +
            "                \"countryPinyin\": \"fu de jiao\",\n" +
            "                \"phoneCode\": \"238\",\n" +
            "                \"countryCode\": \"CV\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"芬兰\",\n" +
            "                \"countryPinyin\": \"fen lan\",\n" +
            "                \"phoneCode\": \"358\",\n" +
            "                \"countryCode\": \"FI\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"斐济\",\n" +
            "                \"countryPinyin\": \"fei ji\",\n" +
            "                \"phoneCode\": \"679\",\n" +
            "                \"countryCode\": \"FJ\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"福克兰群岛\",\n" +
            "                \"countryPinyin\": \"fu ke lan qun dao\",\n" +
            "                \"phoneCode\": \"500\",\n" +
            "                \"countryCode\": \"FK\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"法罗群岛\",\n" +
            "                \"countryPinyin\": \"fa luo qun dao\",\n" +
            "                \"phoneCode\": \"298\",\n" +
            "                \"countryCode\": \"FO\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"法国\",\n" +
            "                \"countryPinyin\": \"fa guo\",\n" +
            "                \"phoneCode\": \"33\",\n" +
            "                \"countryCode\": \"FR\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"法属圭亚那\",\n" +
            "                \"countryPinyin\": \"fa shu gui ya na\",\n" +
            "                \"phoneCode\": \"594\",\n" +
            "                \"countryCode\": \"GF\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"法属圣马丁\",\n" +
            "                \"countryPinyin\": \"fa shu sheng ma ding\",\n" +
            "                \"phoneCode\": \"590\",\n" +
            "                \"countryCode\": \"MF\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"法属波利尼西亚\",\n" +
            "                \"countryPinyin\": \"fa shu bo li ni xi ya\",\n" +
            "                \"phoneCode\": \"689\",\n" +
            "                \"countryCode\": \"PF\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"菲律宾\",\n" +
            "                \"countryPinyin\": \"fei lu bin\",\n" +
            "                \"phoneCode\": \"63\",\n" +
            "                \"countryCode\": \"PH\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"梵蒂冈\",\n" +
            "                \"countryPinyin\": \"fan di gang\",\n" +
            "                \"phoneCode\": \"379\",\n" +
            "                \"countryCode\": \"VA\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"key\": \"F\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"data\": [\n" +
            "            {\n" +
            "                \"countryName\": \"刚果（金）\",\n" +
            "                \"countryPinyin\": \"gang guo （jin）\",\n" +
            "                \"phoneCode\": \"243\",\n" +
            "                \"countryCode\": \"CD\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"刚果（布）\",\n" +
            "                \"countryPinyin\": \"gang guo （bu）\",\n" +
            "                \"phoneCode\": \"242\",\n" +
            "                \"countryCode\": \"CG\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"哥伦比亚\",\n" +
            "                \"countryPinyin\": \"ge lun bi ya\",\n" +
            "                \"phoneCode\": \"57\",\n" +
            "                \"countryCode\": \"CO\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"哥斯达黎加\",\n" +
            "                \"countryPinyin\": \"ge si da li jia\",\n" +
            "                \"phoneCode\": \"506\",\n" +
            "                \"countryCode\": \"CR\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"古巴\",\n" +
            "                \"countryPinyin\": \"gu ba\",\n" +
            "                \"phoneCode\": \"53\",\n" +
            "                \"countryCode\": \"CU\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"格林纳达\",\n" +
            "                \"countryPinyin\": \"ge lin na da\",\n" +
            "                \"phoneCode\": \"1\",\n" +
            "                \"countryCode\": \"GD\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"格鲁吉亚\",\n" +
            "                \"countryPinyin\": \"ge lu ji ya\",\n" +
            "                \"phoneCode\": \"995\",\n" +
            "                \"countryCode\": \"GE\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"根西岛\",\n" +
            "                \"countryPinyin\": \"gen xi dao\",\n" +
            "                \"phoneCode\": \"44\",\n" +
            "                \"countryCode\": \"GG\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"格陵兰\",\n" +
            "                \"countryPinyin\": \"ge ling lan\",\n" +
            "                \"phoneCode\": \"299\",\n" +
            "                \"countryCode\": \"GL\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"冈比亚\",\n" +
            "                \"countryPinyin\": \"gang bi ya\",\n" +
            "                \"phoneCode\": \"220\",\n" +
            "                \"countryCode\": \"GM\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"瓜德罗普\",\n" +
            "                \"countryPinyin\": \"gua de luo pu\",\n" +
            "                \"phoneCode\": \"590\",\n" +
            "                \"countryCode\": \"GP\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"关岛\",\n" +
            "                \"countryPinyin\": \"guan dao\",\n" +
            "                \"phoneCode\": \"1\",\n" +
            "                \"countryCode\": \"GU\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"圭亚那\",\n" +
            "                \"countryPinyin\": \"gui ya na\",\n" +
            "                \"phoneCode\": \"592\",\n" +
            "                \"countryCode\": \"GY\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"key\": \"G\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"data\": [\n" +
            "            {\n" +
            "                \"countryName\": \"荷兰加勒比区\",\n" +
            "                \"countryPinyin\": \"he lan jia lei bi qu\",\n" +
            "                \"phoneCode\": \"599\",\n" +
            "                \"countryCode\": \"BQ\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"洪都拉斯\",\n" +
            "                \"countryPinyin\": \"hong dou la si\",\n" +
            "                \"phoneCode\": \"504\",\n" +
            "                \"countryCode\": \"HN\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"海地\",\n" +
            "                \"countryPinyin\": \"hai de\",\n" +
            "                \"phoneCode\": \"509\",\n" +
            "                \"countryCode\": \"HT\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"韩国\",\n" +
            "                \"countryPinyin\": \"han guo\",\n" +
            "                \"phoneCode\": \"82\",\n" +
            "                \"countryCode\": \"KR\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"哈萨克斯坦\",\n" +
            "                \"countryPinyin\": \"ha sa ke si tan\",\n" +
            "                \"phoneCode\": \"77\",\n" +
            "                \"countryCode\": \"KZ\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"黑山\",\n" +
            "                \"countryPinyin\": \"hei shan\",\n" +
            "                \"phoneCode\": \"382\",\n" +
            "                \"countryCode\": \"ME\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"荷兰\",\n" +
            "                \"countryPinyin\": \"he lan\",\n" +
            "                \"phoneCode\": \"31\",\n" +
            "                \"countryCode\": \"NL\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"荷属圣马丁\",\n" +
            "                \"countryPinyin\": \"he shu sheng ma ding\",\n" +
            "                \"phoneCode\": \"599\",\n" +
            "                \"countryCode\": \"SX\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"key\": \"H\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"data\": [\n" +
            "            {\n" +
            "                \"countryName\": \"加拿大\",\n" +
            "                \"countryPinyin\": \"jia na da\",\n" +
            "                \"phoneCode\": \"1\",\n" +
            "                \"countryCode\": \"CA\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"捷克共和国\",\n" +
            "                \"countryPinyin\": \"jie ke gong he guo\",\n" +
            "                \"phoneCode\": \"420\",\n" +
            "                \"countryCode\": \"CZ\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"吉布提\",\n" +
            "                \"countryPinyin\": \"ji bu ti\",\n" +
            "                \"phoneCode\": \"253\",\n" +
            "                \"countryCode\": \"DJ\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"加蓬\",\n" +
            "                \"countryPinyin\": \"jia peng\",\n" +
            "                \"phoneCode\": \"241\",\n" +
            "                \"countryCode\": \"GA\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"加纳\",\n" +
            "                \"countryPinyin\": \"jia na\",\n" +
            "                \"phoneCode\": \"233\",\n" +
            "                \"countryCode\": \"GH\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"几内亚\",\n" +
            "                \"countryPinyin\": \"ji nei ya\",\n" +
            "                \"phoneCode\": \"224\",\n" +
            "                \"countryCode\": \"GN\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"几内亚比绍\",\n" +
            "                \"countryPinyin\": \"ji nei ya bi shao\",\n" +
            "                \"phoneCode\": \"245\",\n" +
            "                \"countryCode\": \"GW\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"吉尔吉斯斯坦\",\n" +
            "                \"countryPinyin\": \"ji er ji si si tan\",\n" +
            "                \"phoneCode\": \"996\",\n" +
            "                \"countryCode\": \"KG\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"柬埔寨\",\n" +
            "                \"countryPinyin\": \"jian bu zhai\",\n" +
            "                \"phoneCode\": \"855\",\n" +
            "                \"countryCode\": \"KH\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"基里巴斯\",\n" +
            "                \"countryPinyin\": \"ji li ba si\",\n" +
            "                \"phoneCode\": \"686\",\n" +
            "                \"countryCode\": \"KI\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"津巴布韦\",\n" +
            "                \"countryPinyin\": \"jin ba bu wei\",\n" +
            "                \"phoneCode\": \"263\",\n" +
            "                \"countryCode\": \"ZW\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"key\": \"J\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"data\": [\n" +
            "            {\n" +
            "                \"countryName\": \"科科斯（基林）群岛\",\n" +
            "                \"countryPinyin\": \"ke ke si （ji lin） qun dao\",\n" +
            "                \"phoneCode\": \"61\",\n" +
            "                \"countryCode\": \"CC\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"科特迪瓦\",\n" +
            "                \"countryPinyin\": \"ke te di wa\",\n" +
            "                \"phoneCode\": \"225\",\n" +
            "                \"countryCode\": \"CI\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"库克群岛\",\n" +
            "                \"countryPinyin\": \"ku ke qun dao\",\n" +
            "                \"phoneCode\": \"682\",\n" +
            "                \"countryCode\": \"CK\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"喀麦隆\",\n" +
            "                \"countryPinyin\": \"ka mai long\",\n" +
            "                \"phoneCode\": \"237\",\n" +
            "                \"countryCode\": \"CM\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"库拉索\",\n" +
            "                \"countryPinyin\": \"ku la suo\",\n" +
            "                \"phoneCode\": \"5999\",\n" +
            "                \"countryCode\": \"CW\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"克罗地亚\",\n" +
            "                \"countryPinyin\": \"ke luo de ya\",\n" +
            "                \"phoneCode\": \"385\",\n" +
            "                \"countryCode\": \"HR\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"肯尼亚\",\n" +
            "                \"countryPinyin\": \"ken ni ya\",\n" +
            "                \"phoneCode\": \"254\",\n" +
            "                \"countryCode\": \"KE\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"科摩罗\",\n" +
            "                \"countryPinyin\": \"ke mo luo\",\n" +
            "                \"phoneCode\": \"269\",\n" +
            "                \"countryCode\": \"KM\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"科威特\",\n" +
            "                \"countryPinyin\": \"ke wei te\",\n" +
            "                \"phoneCode\": \"965\",\n" +
            "                \"countryCode\": \"KW\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"开曼群岛\",\n" +
            "                \"countryPinyin\": \"kai man qun dao\",\n" +
            "                \"phoneCode\": \"345\",\n" +
            "                \"countryCode\": \"KY\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"卡塔尔\",\n" +
            "                \"countryPinyin\": \"ka ta er\",\n" +
            "                \"phoneCode\": \"974\",\n" +
            "                \"countryCode\": \"QA\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"key\": \"K\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"data\": [\n" +
            "            {\n" +
            "                \"countryName\": \"老挝\",\n" +
            "                \"countryPinyin\": \"lao wo\",\n" +
            "                \"phoneCode\": \"856\",\n" +
            "                \"countryCode\": \"LA\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"黎巴嫩\",\n" +
            "                \"countryPinyin\": \"li ba nen\",\n" +
            "                \"phoneCode\": \"961\",\n" +
            "                \"countryCode\": \"LB\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"列支敦士登\",\n" +
            "                \"countryPinyin\": \"lie zhi dun shi deng\",\n" +
            "                \"phoneCode\": \"423\",\n" +
            "                \"countryCode\": \"LI\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"利比里亚\",\n" +
            "                \"countryPinyin\": \"li bi li ya\",\n" +
            "                \"phoneCode\": \"231\",\n" +
            "                \"countryCode\": \"LR\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"莱索托\",\n" +
            "                \"countryPinyin\": \"lai suo tuo\",\n" +
            "                \"phoneCode\": \"266\",\n" +
            "                \"countryCode\": \"LS\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"立陶宛\",\n" +
            "                \"countryPinyin\": \"li tao wan\",\n" +
            "                \"phoneCode\": \"370\",\n" +
            "                \"countryCode\": \"LT\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"卢森堡\",\n" +
            "                \"countryPinyin\": \"lu sen bao\",\n" +
            "                \"phoneCode\": \"352\",\n" +
            "                \"countryCode\": \"LU\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"拉脱维亚\",\n" +
            "                \"countryPinyin\": \"la tuo wei ya\",\n" +
            "                \"phoneCode\": \"371\",\n" +
            "                \"countryCode\": \"LV\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"利比亚\",\n" +
            "                \"countryPinyin\": \"li bi ya\",\n" +
            "                \"phoneCode\": \"218\",\n" +
            "                \"countryCode\": \"LY\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"留尼汪\",\n" +
            "                \"countryPinyin\": \"liu ni wang\",\n" +
            "                \"phoneCode\": \"262\",\n" +
            "                \"countryCode\": \"RE\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"罗马尼亚\",\n" +
            "                \"countryPinyin\": \"luo ma ni ya\",\n" +
            "                \"phoneCode\": \"40\",\n" +
            "                \"countryCode\": \"RO\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"卢旺达\",\n" +
            "                \"countryPinyin\": \"lu wang da\",\n" +
            "                \"phoneCode\": \"250\",\n" +
            "                \"countryCode\": \"RW\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"key\": \"L\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"data\": [\n" +
            "            {\n" +
            "                \"countryName\": \"美属萨摩亚\",\n" +
            "                \"countryPinyin\": \"mei shu sa mo ya\",\n" +
            "                \"phoneCode\": \"1\",\n" +
            "                \"countryCode\": \"AS\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"孟加拉国\",\n" +
            "                \"countryPinyin\": \"meng jia la guo\",\n" +
            "                \"phoneCode\": \"880\",\n" +
            "                \"countryCode\": \"BD\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"密克罗尼西亚\",\n" +
            "                \"countryPinyin\": \"mi ke luo ni xi ya\",\n" +
            "                \"phoneCode\": \"691\",\n" +
            "                \"countryCode\": \"FM\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"曼岛\",\n" +
            "                \"countryPinyin\": \"man dao\",\n" +
            "                \"phoneCode\": \"44\",\n" +
            "                \"countryCode\": \"IM\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"摩洛哥\",\n" +
            "                \"countryPinyin\": \"mo luo ge\",\n" +
            "                \"phoneCode\": \"212\",\n" +
            "                \"countryCode\": \"MA\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"摩纳哥\",\n" +
            "                \"countryPinyin\": \"mo na ge\",\n" +
            "                \"phoneCode\": \"377\",\n" +
            "                \"countryCode\": \"MC\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"摩尔多瓦\",\n" +
            "                \"countryPinyin\": \"mo er duo wa\",\n" +
            "                \"phoneCode\": \"373\",\n" +
            "                \"countryCode\": \"MD\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"马达加斯加\",\n" +
            "                \"countryPinyin\": \"ma da jia si jia\",\n" +
            "                \"phoneCode\": \"261\",\n" +
            "                \"countryCode\": \"MG\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"马绍尔群岛\",\n" +
            "                \"countryPinyin\": \"ma shao er qun dao\",\n" +
            "                \"phoneCode\": \"692\",\n" +
            "                \"countryCode\": \"MH\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"马其顿\",\n" +
            "                \"countryPinyin\": \"ma qi dun\",\n" +
            "                \"phoneCode\": \"389\",\n" +
            "                \"countryCode\": \"MK\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"马里\",\n" +
            "                \"countryPinyin\": \"ma li\",\n" +
            "                \"phoneCode\": \"223\",\n" +
            "                \"countryCode\": \"ML\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"缅甸\",\n" +
            "                \"countryPinyin\": \"mian dian\",\n" +
            "                \"phoneCode\": \"95\",\n" +
            "                \"countryCode\": \"MM\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"蒙古\",\n" +
            "                \"countryPinyin\": \"meng gu\",\n" +
            "                \"phoneCode\": \"976\",\n" +
            "                \"countryCode\": \"MN\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"马提尼克\",\n" +
            "                \"countryPinyin\": \"ma ti ni ke\",\n" +
            "                \"phoneCode\": \"596\",\n" +
            "                \"countryCode\": \"MQ\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"毛里塔尼亚\",\n" +
            "                \"countryPinyin\": \"mao li ta ni ya\",\n" +
            "                \"phoneCode\": \"222\",\n" +
            "                \"countryCode\": \"MR\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"蒙特塞拉特\",\n" +
            "                \"countryPinyin\": \"meng te sai la te\",\n" +
            "                \"phoneCode\": \"1\",\n" +
            "                \"countryCode\": \"MS\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"马耳他\",\n" +
            "                \"countryPinyin\": \"ma er ta\",\n" +
            "                \"phoneCode\": \"356\",\n" +
            "                \"countryCode\": \"MT\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"毛里求斯\",\n" +
            "                \"countryPinyin\": \"mao li qiu si\",\n" +
            "                \"phoneCode\": \"230\",\n" +
            "                \"countryCode\": \"MU\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"马尔代夫\",\n" +
            "                \"countryPinyin\": \"ma er dai fu\",\n" +
            "                \"phoneCode\": \"960\",\n" +
            "                \"countryCode\": \"MV\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"马拉维\",\n" +
            "                \"countryPinyin\": \"ma la wei\",\n" +
            "                \"phoneCode\": \"265\",\n" +
            "                \"countryCode\": \"MW\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"墨西哥\",\n" +
            "                \"countryPinyin\": \"mo xi ge\",\n" +
            "                \"phoneCode\": \"52\",\n" +
            "                \"countryCode\": \"MX\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"马来西亚\",\n" +
            "                \"countryPinyin\": \"ma lai xi ya\",\n" +
            "                \"phoneCode\": \"60\",\n" +
            "                \"countryCode\": \"MY\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"莫桑比克\",\n" +
            "                \"countryPinyin\": \"mo sang bi ke\",\n" +
            "                \"phoneCode\": \"258\",\n" +
            "                \"countryCode\": \"MZ\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"秘鲁\",\n" +
            "                \"countryPinyin\": \"mi lu\",\n" +
            "                \"phoneCode\": \"51\",\n" +
            "                \"countryCode\": \"PE\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"美国\",\n" +
            "                \"countryPinyin\": \"mei guo\",\n" +
            "                \"phoneCode\": \"1\",\n" +
            "                \"countryCode\": \"US\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"美属维京群岛\",\n" +
            "                \"countryPinyin\": \"mei shu wei jing qun dao\",\n" +
            "                \"phoneCode\": \"1\",\n" +
            "                \"countryCode\": \"VI\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"马约特\",\n" +
            "                \"countryPinyin\": \"ma yue te\",\n" +
            "                \"phoneCode\": \"262\",\n" +
            "                \"countryCode\": \"YT\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"key\": \"M\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"data\": [\n" +
            "            {\n" +
            "                \"countryName\": \"南极洲\",\n" +
            "                \"countryPinyin\": \"nan ji zhou\",\n" +
            "                \"phoneCode\": \"672\",\n" +
            "                \"countryCode\": \"AQ\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"南乔治亚岛和南桑威齐群岛\",\n" +
            "                \"countryPinyin\": \"nan qiao zhi ya dao he nan sang wei qi qun dao\",\n" +
            "                \"phoneCode\": \"500\",\n" +
            "                \"countryCode\": \"GS\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"纳米比亚\",\n" +
            "                \"countryPinyin\": \"na mi bi ya\",\n" +
            "                \"phoneCode\": \"264\",\n" +
            "                \"countryCode\": \"NA\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"尼日尔\",\n" +
            "                \"countryPinyin\": \"ni ri er\",\n" +
            "                \"phoneCode\": \"227\",\n" +
            "                \"countryCode\": \"NE\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"诺福克岛\",\n" +
            "                \"countryPinyin\": \"nuo fu ke dao\",\n" +
            "                \"phoneCode\": \"672\",\n" +
            "                \"countryCode\": \"NF\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"尼日利亚\",\n" +
            "                \"countryPinyin\": \"ni ri li ya\",\n" +
            "                \"phoneCode\": \"234\",\n" +
            "                \"countryCode\": \"NG\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"尼加拉瓜\",\n" +
            "                \"countryPinyin\": \"ni jia la gua\",\n" +
            "                \"phoneCode\": \"505\",\n" +
            "                \"countryCode\": \"NI\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"挪威\",\n" +
            "                \"countryPinyin\": \"nuo wei\",\n" +
            "                \"phoneCode\": \"47\",\n" +
            "                \"countryCode\": \"NO\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"尼泊尔\",\n" +
            "                \"countryPinyin\": \"ni po er\",\n" +
            "                \"phoneCode\": \"977\",\n" +
            "                \"countryCode\": \"NP\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"瑙鲁\",\n" +
            "                \"countryPinyin\": \"nao lu\",\n" +
            "                \"phoneCode\": \"674\",\n" +
            "                \"countryCode\": \"NR\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"纽埃\",\n" +
            "                \"countryPinyin\": \"niu ai\",\n" +
            "                \"phoneCode\": \"683\",\n" +
            "                \"countryCode\": \"NU\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"南苏丹\",\n" +
            "                \"countryPinyin\": \"nan su dan\",\n" +
            "                \"phoneCode\": \"211\",\n" +
            "                \"countryCode\": \"SS\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"南非\",\n" +
            "                \"countryPinyin\": \"nan fei\",\n" +
            "                \"phoneCode\": \"27\",\n" +
            "                \"countryCode\": \"ZA\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"key\": \"N\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"data\": [\n" +
            "            {\n" +
            "                \"countryName\": \"皮特凯恩群岛\",\n" +
            "                \"countryPinyin\": \"pi te kai en qun dao\",\n" +
            "                \"phoneCode\": \"872\",\n" +
            "                \"countryCode\": \"PN\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"葡萄牙\",\n" +
            "                \"countryPinyin\": \"pu tao ya\",\n" +
            "                \"phoneCode\": \"351\",\n" +
            "                \"countryCode\": \"PT\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"帕劳\",\n" +
            "                \"countryPinyin\": \"pa lao\",\n" +
            "                \"phoneCode\": \"680\",\n" +
            "                \"countryCode\": \"PW\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"key\": \"P\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"data\": [\n" +
            "            {\n" +
            "                \"countryName\": \"瑞士\",\n" +
            "                \"countryPinyin\": \"rui shi\",\n" +
            "                \"phoneCode\": \"41\",\n" +
            "                \"countryCode\": \"CH\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"日本\",\n" +
            "                \"countryPinyin\": \"ri ben\",\n" +
            "                \"phoneCode\": \"81\",\n" +
            "                \"countryCode\": \"JP\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"瑞典\",\n" +
            "                \"countryPinyin\": \"rui dian\",\n" +
            "                \"phoneCode\": \"46\",\n" +
            "                \"countryCode\": \"SE\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"key\": \"R\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"data\": [\n" +
            "            {\n" +
            "                \"countryName\": \"圣巴泰勒米\",\n" +
            "                \"countryPinyin\": \"sheng ba tai lei mi\",\n" +
            "                \"phoneCode\": \"590\",\n" +
            "                \"countryCode\": \"BL\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"圣诞岛\",\n" +
            "                \"countryPinyin\": \"sheng dan dao\",\n" +
            "                \"phoneCode\": \"61\",\n" +
            "                \"countryCode\": \"CX\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"塞浦路斯\",\n" +
            "                \"countryPinyin\": \"sai pu lu si\",\n" +
            "                \"phoneCode\": \"357\",\n" +
            "                \"countryCode\": \"CY\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"圣基茨和尼维斯\",\n" +
            "                \"countryPinyin\": \"sheng ji ci he ni wei si\",\n" +
            "                \"phoneCode\": \"1\",\n" +
            "                \"countryCode\": \"KN\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"圣卢西亚\",\n" +
            "                \"countryPinyin\": \"sheng lu xi ya\",\n" +
            "                \"phoneCode\": \"1\",\n" +
            "                \"countryCode\": \"LC\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"斯里兰卡\",\n" +
            "                \"countryPinyin\": \"si li lan ka\",\n" +
            "                \"phoneCode\": \"94\",\n" +
            "                \"countryCode\": \"LK\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"圣皮埃尔和密克隆群岛\",\n" +
            "                \"countryPinyin\": \"sheng pi ai er he mi ke long qun dao\",\n" +
            "                \"phoneCode\": \"508\",\n" +
            "                \"countryCode\": \"PM\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"塞尔维亚\",\n" +
            "                \"countryPinyin\": \"sai er wei ya\",\n" +
            "                \"phoneCode\": \"381\",\n" +
            "                \"countryCode\": \"RS\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"沙特阿拉伯\",\n" +
            "                \"countryPinyin\": \"sha te a la bo\",\n" +
            "                \"phoneCode\": \"966\",\n" +
            "                \"countryCode\": \"SA\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"所罗门群岛\",\n" +
            "                \"countryPinyin\": \"suo luo men qun dao\",\n" +
            "                \"phoneCode\": \"677\",\n" +
            "                \"countryCode\": \"SB\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"塞舌尔\",\n" +
            "                \"countryPinyin\": \"sai she er\",\n" +
            "                \"phoneCode\": \"248\",\n" +
            "                \"countryCode\": \"SC\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"苏丹\",\n" +
            "                \"countryPinyin\": \"su dan\",\n" +
            "                \"phoneCode\": \"249\",\n" +
            "                \"countryCode\": \"SD\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"圣赫勒拿\",\n" +
            "                \"countryPinyin\": \"sheng he lei na\",\n" +
            "                \"phoneCode\": \"290\",\n" +
            "                \"countryCode\": \"SH\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"斯洛文尼亚\",\n" +
            "                \"countryPinyin\": \"si luo wen ni ya\",\n" +
            "                \"phoneCode\": \"386\",\n" +
            "                \"countryCode\": \"SI\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"斯瓦尔巴特和扬马延\",\n" +
            "                \"countryPinyin\": \"si wa er ba te he yang ma yan\",\n" +
            "                \"phoneCode\": \"47\",\n" +
            "                \"countryCode\": \"SJ\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"斯洛伐克\",\n" +
            "                \"countryPinyin\": \"si luo fa ke\",\n" +
            "                \"phoneCode\": \"421\",\n" +
            "                \"countryCode\": \"SK\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"塞拉利昂\",\n" +
            "                \"countryPinyin\": \"sai la li ang\",\n" +
            "                \"phoneCode\": \"232\",\n" +
            "                \"countryCode\": \"SL\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"圣马力诺\",\n" +
            "                \"countryPinyin\": \"sheng ma li nuo\",\n" +
            "                \"phoneCode\": \"378\",\n" +
            "                \"countryCode\": \"SM\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"塞内加尔\",\n" +
            "                \"countryPinyin\": \"sai nei jia er\",\n" +
            "                \"phoneCode\": \"221\",\n" +
            "                \"countryCode\": \"SN\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"索马里\",\n" +
            "                \"countryPinyin\": \"suo ma li\",\n" +
            "                \"phoneCode\": \"252\",\n" +
            "                \"countryCode\": \"SO\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"苏里南\",\n" +
            "                \"countryPinyin\": \"su li nan\",\n" +
            "                \"phoneCode\": \"597\",\n" +
            "                \"countryCode\": \"SR\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"圣多美和普林西比\",\n" +
            "                \"countryPinyin\": \"sheng duo mei he pu lin xi bi\",\n" +
            "                \"phoneCode\": \"239\",\n" +
            "                \"countryCode\": \"ST\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"萨尔瓦多\",\n" +
            "                \"countryPinyin\": \"sa er wa duo\",\n" +
            "                \"phoneCode\": \"503\",\n" +
            "                \"countryCode\": \"SV\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"斯威士兰\",\n" +
            "                \"countryPinyin\": \"si wei shi lan\",\n" +
            "                \"phoneCode\": \"268\",\n" +
            "                \"countryCode\": \"SZ\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"圣文森特和格林纳丁斯\",\n" +
            "                \"countryPinyin\": \"sheng wen sen te he ge lin na ding si\",\n" +
            "                \"phoneCode\": \"1\",\n" +
            "                \"countryCode\": \"VC\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"萨摩亚\",\n" +
            "                \"countryPinyin\": \"sa mo ya\",\n" +
            "                \"phoneCode\": \"685\",\n" +
            "                \"countryCode\": \"WS\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"key\": \"S\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"data\": [\n" +
            "            {\n" +
            "                \"countryName\": \"特克斯和凯科斯群岛\",\n" +
            "                \"countryPinyin\": \"te ke si he kai ke si qun dao\",\n" +
            "                \"phoneCode\": \"1\",\n" +
            "                \"countryCode\": \"TC\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"泰国\",\n" +
            "                \"countryPinyin\": \"tai guo\",\n" +
            "                \"phoneCode\": \"66\",\n" +
            "                \"countryCode\": \"TH\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"塔吉克斯坦\",\n" +
            "                \"countryPinyin\": \"ta ji ke si tan\",\n" +
            "                \"phoneCode\": \"992\",\n" +
            "                \"countryCode\": \"TJ\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"托克劳\",\n" +
            "                \"countryPinyin\": \"tuo ke lao\",\n" +
            "                \"phoneCode\": \"690\",\n" +
            "                \"countryCode\": \"TK\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"土库曼斯坦\",\n" +
            "                \"countryPinyin\": \"tu ku man si tan\",\n" +
            "                \"phoneCode\": \"993\",\n" +
            "                \"countryCode\": \"TM\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"突尼斯\",\n" +
            "                \"countryPinyin\": \"tu ni si\",\n" +
            "                \"phoneCode\": \"216\",\n" +
            "                \"countryCode\": \"TN\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"汤加\",\n" +
            "                \"countryPinyin\": \"tang jia\",\n" +
            "                \"phoneCode\": \"676\",\n" +
            "                \"countryCode\": \"TO\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"土耳其\",\n" +
            "                \"countryPinyin\": \"tu er qi\",\n" +
            "                \"phoneCode\": \"90\",\n" +
            "                \"countryCode\": \"TR\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"特立尼达和多巴哥\",\n" +
            "                \"countryPinyin\": \"te li ni da he duo ba ge\",\n" +
            "                \"phoneCode\": \"1\",\n" +
            "                \"countryCode\": \"TT\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"图瓦卢\",\n" +
            "                \"countryPinyin\": \"tu wa lu\",\n" +
            "                \"phoneCode\": \"688\",\n" +
            "                \"countryCode\": \"TV\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"坦桑尼亚\",\n" +
            "                \"countryPinyin\": \"tan sang ni ya\",\n" +
            "                \"phoneCode\": \"255\",\n" +
            "                \"countryCode\": \"TZ\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"key\": \"T\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"data\": [\n" +
            "            {\n" +
            "                \"countryName\": \"文莱\",\n" +
            "                \"countryPinyin\": \"wen lai\",\n" +
            "                \"phoneCode\": \"673\",\n" +
            "                \"countryCode\": \"BN\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"危地马拉\",\n" +
            "                \"countryPinyin\": \"wei de ma la\",\n" +
            "                \"phoneCode\": \"502\",\n" +
            "                \"countryCode\": \"GT\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"乌克兰\",\n" +
            "                \"countryPinyin\": \"wu ke lan\",\n" +
            "                \"phoneCode\": \"380\",\n" +
            "                \"countryCode\": \"UA\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"乌干达\",\n" +
            "                \"countryPinyin\": \"wu gan da\",\n" +
            "                \"phoneCode\": \"256\",\n" +
            "                \"countryCode\": \"UG\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"乌拉圭\",\n" +
            "                \"countryPinyin\": \"wu la gui\",\n" +
            "                \"phoneCode\": \"598\",\n" +
            "                \"countryCode\": \"UY\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"乌兹别克斯坦\",\n" +
            "                \"countryPinyin\": \"wu zi bie ke si tan\",\n" +
            "                \"phoneCode\": \"998\",\n" +
            "                \"countryCode\": \"UZ\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"委内瑞拉\",\n" +
            "                \"countryPinyin\": \"wei nei rui la\",\n" +
            "                \"phoneCode\": \"58\",\n" +
            "                \"countryCode\": \"VE\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"瓦努阿图\",\n" +
            "                \"countryPinyin\": \"wa nu a tu\",\n" +
            "                \"phoneCode\": \"678\",\n" +
            "                \"countryCode\": \"VU\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"瓦利斯和富图纳\",\n" +
            "                \"countryPinyin\": \"wa li si he fu tu na\",\n" +
            "                \"phoneCode\": \"681\",\n" +
            "                \"countryCode\": \"WF\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"key\": \"W\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"data\": [\n" +
            "            {\n" +
            "                \"countryName\": \"西撒哈拉\",\n" +
            "                \"countryPinyin\": \"xi sa ha la\",\n" +
            "                \"phoneCode\": \"212\",\n" +
            "                \"countryCode\": \"EH\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"西班牙\",\n" +
            "                \"countryPinyin\": \"xi ban ya\",\n" +
            "                \"phoneCode\": \"34\",\n" +
            "                \"countryCode\": \"ES\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"希腊\",\n" +
            "                \"countryPinyin\": \"xi la\",\n" +
            "                \"phoneCode\": \"30\",\n" +
            "                \"countryCode\": \"GR\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"匈牙利\",\n" +
            "                \"countryPinyin\": \"xiong ya li\",\n" +
            "                \"phoneCode\": \"36\",\n" +
            "                \"countryCode\": \"HU\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"新喀里多尼亚\",\n" +
            "                \"countryPinyin\": \"xin ka li duo ni ya\",\n" +
            "                \"phoneCode\": \"687\",\n" +
            "                \"countryCode\": \"NC\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"新西兰\",\n" +
            "                \"countryPinyin\": \"xin xi lan\",\n" +
            "                \"phoneCode\": \"64\",\n" +
            "                \"countryCode\": \"NZ\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"新加坡\",\n" +
            "                \"countryPinyin\": \"xin jia po\",\n" +
            "                \"phoneCode\": \"65\",\n" +
            "                \"countryCode\": \"SG\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"叙利亚\",\n" +
            "                \"countryPinyin\": \"xu li ya\",\n" +
            "                \"phoneCode\": \"963\",\n" +
            "                \"countryCode\": \"SY\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"key\": \"X\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"data\": [\n" +
            "            {\n" +
            "                \"countryName\": \"亚美尼亚\",\n" +
            "                \"countryPinyin\": \"ya mei ni ya\",\n" +
            "                \"phoneCode\": \"374\",\n" +
            "                \"countryCode\": \"AM\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"英国\",\n" +
            "                \"countryPinyin\": \"ying guo\",\n" +
            "                \"phoneCode\": \"44\",\n" +
            "                \"countryCode\": \"GB\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"印度尼西亚\",\n" +
            "                \"countryPinyin\": \"yin du ni xi ya\",\n" +
            "                \"phoneCode\": \"62\",\n" +
            "                \"countryCode\": \"ID\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"以色列\",\n" +
            "                \"countryPinyin\": \"yi se lie\",\n" +
            "                \"phoneCode\": \"972\",\n" +
            "                \"countryCode\": \"IL\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"印度\",\n" +
            "                \"countryPinyin\": \"yin du\",\n" +
            "                \"phoneCode\": \"91\",\n" +
            "                \"countryCode\": \"IN\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"英属印度洋领地\",\n" +
            "                \"countryPinyin\": \"ying shu yin du yang ling de\",\n" +
            "                \"phoneCode\": \"246\",\n" +
            "                \"countryCode\": \"IO\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"伊拉克\",\n" +
            "                \"countryPinyin\": \"yi la ke\",\n" +
            "                \"phoneCode\": \"964\",\n" +
            "                \"countryCode\": \"IQ\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"伊朗\",\n" +
            "                \"countryPinyin\": \"yi lang\",\n" +
            "                \"phoneCode\": \"98\",\n" +
            "                \"countryCode\": \"IR\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"意大利\",\n" +
            "                \"countryPinyin\": \"yi da li\",\n" +
            "                \"phoneCode\": \"39\",\n" +
            "                \"countryCode\": \"IT\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"牙买加\",\n" +
            "                \"countryPinyin\": \"ya mai jia\",\n" +
            "                \"phoneCode\": \"1\",\n" +
            "                \"countryCode\": \"JM\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"约旦\",\n" +
            "                \"countryPinyin\": \"yue dan\",\n" +
            "                \"phoneCode\": \"962\",\n" +
            "                \"countryCode\": \"JO\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"英属维京群岛\",\n" +
            "                \"countryPinyin\": \"ying shu wei jing qun dao\",\n" +
            "                \"phoneCode\": \"1\",\n" +
            "                \"countryCode\": \"VG\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"越南\",\n" +
            "                \"countryPinyin\": \"yue nan\",\n" +
            "                \"phoneCode\": \"84\",\n" +
            "                \"countryCode\": \"VN\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"也门\",\n" +
            "                \"countryPinyin\": \"ye men\",\n" +
            "                \"phoneCode\": \"967\",\n" +
            "                \"countryCode\": \"YE\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"key\": \"Y\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"data\": [\n" +
            "            {\n" +
            "                \"countryName\": \"中非共和国\",\n" +
            "                \"countryPinyin\": \"zhong fei gong he guo\",\n" +
            "                \"phoneCode\": \"236\",\n" +
            "                \"countryCode\": \"CF\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"智利\",\n" +
            "                \"countryPinyin\": \"zhi li\",\n" +
            "                \"phoneCode\": \"56\",\n" +
            "                \"countryCode\": \"CL\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"中国大陆\",\n" +
            "                \"countryPinyin\": \"zhong guo da lu\",\n" +
            "                \"phoneCode\": \"86\",\n" +
            "                \"countryCode\": \"CN\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"直布罗陀\",\n" +
            "                \"countryPinyin\": \"zhi bu luo tuo\",\n" +
            "                \"phoneCode\": \"350\",\n" +
            "                \"countryCode\": \"GI\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"中国香港\",\n" +
            "                \"countryPinyin\": \"zhong guo xiang gang\",\n" +
            "                \"phoneCode\": \"852\",\n" +
            "                \"countryCode\": \"HK\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"泽西岛\",\n" +
            "                \"countryPinyin\": \"ze xi dao\",\n" +
            "                \"phoneCode\": \"44\",\n" +
            "                \"countryCode\": \"JE\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"中国澳门\",\n" +
            "                \"countryPinyin\": \"zhong guo ao men\",\n" +
            "                \"phoneCode\": \"853\",\n" +
            "                \"countryCode\": \"MO\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"中国台湾\",\n" +
            "                \"countryPinyin\": \"zhong guo tai wan\",\n" +
            "                \"phoneCode\": \"886\",\n" +
            "                \"countryCode\": \"TW\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"乍得\",\n" +
            "                \"countryPinyin\": \"zha de\",\n" +
            "                \"phoneCode\": \"235\",\n" +
            "                \"countryCode\": \"TD\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"countryName\": \"赞比亚\",\n" +
            "                \"countryPinyin\": \"zan bi ya\",\n" +
            "                \"phoneCode\": \"260\",\n" +
            "                \"countryCode\": \"ZM\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"key\": \"Z\"\n" +
            "    }\n" +
            "]\n";

}
