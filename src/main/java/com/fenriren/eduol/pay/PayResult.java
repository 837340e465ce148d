/*
 * Splits the text on semicolons and keeps the braced values of resultStatus and result; other
 * items are ignored, and a null input or a missing key leaves that field null.
 */
package com.fenriren.eduol.pay;

/**
 * Parses the result string of an Alipay payment call:
 * "resultStatus={9000};result={...};memo={...}" ("9000" is a successful payment).
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null)
            return;
        for (String item : rawResult.split(";")) {
            // This test comes first because "resultStatus" also starts with "result".
            if (item.startsWith("resultStatus")) {
                resultStatus = value(item, "resultStatus");
            } else if (item.startsWith("result")) {
                result = value(item, "result");
            }
        }
    }

    /**
     * For "result={abc}" the prefix length is 8 and the last brace is at 11, giving "abc"; an item
     * with no closing brace gives "".
     */
    private static String value(String content, String key) {
        String prefix = key + "={";
        int end = content.lastIndexOf("}");
        return end < prefix.length() ? "" : content.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
