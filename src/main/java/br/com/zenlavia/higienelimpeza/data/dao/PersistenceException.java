/*
 * Checked exception that the data-access classes throw when a web service call fails. It can
 * optionally carry a wrapped exception and a PersistenceErrorCode.
 */
package br.com.zenlavia.higienelimpeza.data.dao;

public class PersistenceException extends Exception{

    private PersistenceErrorCode mErrorCode;
    private Exception innerException;

    public PersistenceException() {
        this("");
    }

    public PersistenceException(String message){

        // This constructor and the two-argument one prefix the message, so the no-argument form
        // gives the prefix alone. The error-code constructor keeps the message unchanged and is
        // the only way to set mErrorCode.
        super("Error instantiating a business class: " + message);
    }

    public PersistenceException(String s, Exception e) {
        super("Error instantiating a business class: " + s);
        innerException = e;
    }

    public Exception getInnerException() {
        return innerException;
    }

    public void setInnerException(Exception innerException) {
        this.innerException = innerException;
    }

    public PersistenceException(String message, PersistenceErrorCode errorCode) {
        super(message);
        mErrorCode = errorCode;
    }

    public PersistenceErrorCode getErrorCode(){return mErrorCode;}
}
