package com.dralaro.utils.taskpool;

/**
 * A network call that is sent by request().
 */
public interface INetModel {
    public void request();
}
