/*
 * One shared instance joins record parts with " | " and writes the result as an info log under tag
 * ULAdvRecord. For example, parts "a" and "b" give "a | b".
 */
package cn.norrovia.base.adv;

import cn.norrovia.base.ULLog;

/** The record of ad steps. */
public class ULAdvRecord {
    private static final ULAdvRecord instance = new ULAdvRecord();

    public static ULAdvRecord getInstance() {
        return instance;
    }

    public String getRecordFormat(String... parts) {
        return String.join(" | ", parts);
    }

    public void upDateAdvRecord(String record) {
        ULLog.i("ULAdvRecord", record);
    }
}
