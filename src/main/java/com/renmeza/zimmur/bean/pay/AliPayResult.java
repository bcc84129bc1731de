package com.renmeza.zimmur.bean.pay;

/**
 * The result text the Alipay SDK returns from PayTask.pay, made of "key={value}" parts separated
 * by ";", e.g. "resultStatus={9000};memo={};result={...}". resultStatus 9000 means paid.
 */
public class AliPayResult {
    private String resultStatus;
    private String memo;

    public AliPayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = getValue(part, "resultStatus");
            } else if (part.startsWith("memo")) {
                memo = getValue(part, "memo");
            }
        }
    }

    /**
     * The text between the braces of "key={...}".
     */
    private static String getValue(String part, String key) {
        String prefix = key + "={";
        if (!part.startsWith(prefix) || !part.endsWith("}")) {
            return "";
        }
        return part.substring(prefix.length(), part.length() - 1);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
