/*
 * Checked exception whose message is either passed in directly or looked up from a numeric result
 * code.
 */
package net.lornefen.qingse.model.http.exception;

/**
 * API错误类型
 */

public class ApiException extends Exception {

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    public ApiException(int resultCode) {
        this(getApiExceptionMessage(resultCode));
    }

    /**
     * Maps a result code to a message: 351 gives an empty string, and any other code gives the
     * generic unknown-error text.
     */
    private static String getApiExceptionMessage(int resultCode) {
        String message = "";
        switch (resultCode) {
            case 351:
                break;

            default:
                message = "未知错误";
                break;
        }
        return message;
    }
}
