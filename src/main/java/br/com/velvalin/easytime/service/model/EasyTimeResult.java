/*
 * Serializable result code paired with a message, using public fields, an empty constructor and
 * one that sets both.
 */
package br.com.velvalin.easytime.service.model;

import java.io.Serializable;

public class EasyTimeResult implements Serializable {

    public int result;

    public String message;

    public EasyTimeResult(){ }

    public EasyTimeResult(int result, String message){
        this.result  = result;
        this.message = message;
    }


}
