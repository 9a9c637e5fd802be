package br.com.velvalin.easytime.service.utils;

/**
 * Classe utilizada para alimentar a cadeia de processos, para que assim seja possivel recuperar a informacao
 * de onde eu devo chamar quando for atualizar o conteudo.
 *
 * @param <T> Typo de parametro que sera recuperado e utilizado para dar proxima chamada.
 */
public class DependencyChain<T> {

    private Class from;

    private T param;

    public DependencyChain(Class from, T param){
        this.from = from;
        this.param = param;
    }

    public DependencyChain(){

    };

    public Class getFrom() {
        return from;
    }

    public void setFrom(Class from) {
        this.from = from;
    }

    public T getParam() {
        return param;
    }

    public void setParam(T param) {
        this.param = param;
    }
}
