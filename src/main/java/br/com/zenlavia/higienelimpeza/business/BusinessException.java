/*
 * Unchecked exception that carries a BusinessErrorCode beside its message, so callers can branch
 * on the code; the nested enum maps each code to a name and back.
 */
package br.com.zenlavia.higienelimpeza.business;

public class BusinessException extends RuntimeException
{

    private final BusinessErrorCode mErrorCode;

    public BusinessException(final String message, final BusinessErrorCode errorCode)
    {
        super(message);
        this.mErrorCode = errorCode;
    }

    public BusinessException(final BusinessErrorCode errorCode)
    {
        // Delegates with an empty message, so only the code describes the failure.
        this("", errorCode);
    }

    public BusinessErrorCode getErrorCode()
    {
        return this.mErrorCode;
    }

    public enum BusinessErrorCode
    {
        ASYNC_TASK_ERROR(""),
        GENERIC_ERROR(""),
        INTERNET_CONNECTION_UNAVAILABLE(""),
        NOT_FOUND("Not Found"),
        INVALID("Invalid");

        private final String name;

        BusinessErrorCode(final String s)
        {
            this.name = s;
        }

        public String getName()
        {
            return this.name;
        }

        /**
         * Scans the codes in declaration order and returns the first whose name equals value, e.g.
         * "Not Found" gives NOT_FOUND and "foo" falls through to INVALID; when codes share a name
         * the earliest declared wins, and a null value throws NullPointerException from equals.
         */
        public static BusinessErrorCode fromString(final String value)
        {
            final BusinessErrorCode[] errorCodes = BusinessErrorCode.values();
            for (final BusinessErrorCode errorCode : errorCodes)
            {
                if (value.equals(errorCode.getName()))
                {
                    return errorCode;
                }
            }
            return BusinessErrorCode.INVALID;
        }
    }
}
