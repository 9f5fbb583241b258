/*
 * Parses the semicolon-separated result string returned by a payment SDK call into status, memo
 * and result. It also splits result into the signed content and its signature, so that verify can
 * check them with SignatureVerifier against a fixed RSA public key using UTF-8. The constructor
 * does all of the parsing, and verify, the getter and toString only read the fields it set. An
 * empty or null input leaves every field null.
 */
package com.valtatia.customer.remote;

import android.text.TextUtils;

import com.valtatia.customer.util.SignatureVerifier;

public class PayResult {
	private String resultStatus;
	private String result;
	private String memo;

	private String signedContent;
	private String sign;

    /**
     * @param rawResult resultStatus={...};memo={...};result={...}
     */
	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
            return;
        }
		// Each segment has the form key={value}, and segments are matched by prefix in any order;
		// a segment that matches no prefix is skipped.
		String[] resultArray = rawResult.split(";");
		for (String string : resultArray) {
            if (string.startsWith("resultStatus")) {
                resultStatus = extractValue(string, "resultStatus");
            }
			// The check matches result= exactly, so that resultStatus segments, which also start
			// with result, are not taken here.
			if (string.startsWith("result=")) {
				result = extractValue(string, "result");
                if (!TextUtils.isEmpty(result)) {
                    // Example: a result of a=1&sign_type="RSA"&sign="XYZ" splits into a=1 as
                    // signedContent and XYZ" as the tail; dropping the tail's last character gives
                    // XYZ as sign.
                    String[] origContentAndSign = result.split("&sign_type=\"RSA\"&sign=\"");
                    signedContent = origContentAndSign[0];
                    String sign2 = origContentAndSign[1];
                    sign = sign2.substring(0, sign2.length() - 1);
                }
			}
			if (string.startsWith("memo")) {
                memo = extractValue(string, "memo");
            }
 		}
	}

    /**
     * Example: for memo={ok}, keyText memo={ starts at 0 with length 6, the last } is at 8, and
     * substring(6, 8) gives ok. Because the method uses the last brace, braces inside the value
     * are kept.
     */
    private String extractValue(String rawText, String key) {
        String keyText = key + "={";
        int begin = rawText.indexOf(keyText);
        int end = rawText.lastIndexOf("}");
        return rawText.substring(begin + keyText.length(), end);
    }

    /**
     * Returns SignatureVerifier's verdict on signedContent and sign; both stay null when no
     * non-empty result segment was parsed.
     */
    public boolean verify() {
        return SignatureVerifier.verifySignature(signedContent, sign,
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB",
                "UTF-8");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
	public String toString() {
		// Rebuilds the key={value} form from the parsed fields; a field that was never set prints
		// as null, and result still contains the signature.
		return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={"
                + result + "}";
	}
}
