package com.wa.framework.controller;

/**
 * 控制器基类
 */
public abstract class BaseController<A, B> {
}
