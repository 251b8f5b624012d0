/*
 * Module base whose init and destroy only log the module name at info level; the name comes from
 * setName and prints as null if setName was never called.
 */
package com.syberel.cbb.common.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class URestModule {

    private static final Logger LOGGER = LoggerFactory.getLogger(URestModule.class);
    
    private String name;
    
    protected void destroy() {
        LOGGER.info("destroy module : {} ", name);
    }
    
    protected void init() {
        LOGGER.info("init module : {}", name);
    }
    
    /**
     * set name
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

}
