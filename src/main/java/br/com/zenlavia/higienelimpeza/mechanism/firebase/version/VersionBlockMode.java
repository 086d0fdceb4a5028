package br.com.zenlavia.higienelimpeza.mechanism.firebase.version;

/**
 * Modes a VersionControl can hold. A new VersionControl starts at UPDATED.
 */
public enum VersionBlockMode {

    /**
     * Atualizado
     *
     */
    UPDATED,

    /**
     * Manutenção
     *
     */
    MAINTENANCE,

    /**
     * Atualização obrigatória (AVISO)
     *
     */
    WARNING,

    /**
     * Atualização obrigatória (BLOQUEADO)
     *
     */
    BLOCK
}
