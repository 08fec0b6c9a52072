package com.alrarel.common.basebean;

import java.io.Serializable;

/**
 * The envelope of every backend reply: errCode "0" is success; the payload is in entity or, for
 * paged lists, in pageEntity.
 */
public class BaseRespose<T> implements Serializable {
    public String errCode;
    public String errInfo;
    public T entity;
    public T pageEntity;
}
