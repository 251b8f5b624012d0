package com.syberel.cbb.common.async;

/** 
*异步执行结果处理 
*/ 
public interface IResultListener<O,T> { 

    /** 
     * 处理执行结果 
     * @param operName 操作名称 
     * @param result 执行结果 
     */ 
    public void addOperResult(O operName,T result); 

    /**
     * Carries no data; results reach the listener only through addOperResult.
     */
    public void finish();
}
