/*
 * Kinds of failure the persistence layer can report.
 */
package br.com.zenlavia.higienelimpeza.data.dao;

public enum PersistenceErrorCode {
    GENERIC_ERROR,
    NOT_FOUND,
    CONNECTION_ERROR
}
