package com.alrarel.changan.bean;

import java.io.Serializable;

/**
 * How many more times the member may answer a period's questionnaire.
 */
public class RestTimeEntity implements Serializable {
    private String restTimes;

    public String getRestTimes() {
        return restTimes;
    }
}
