package com.zallafen.fangzhiguanjia.bean;

/**
 * Declared in MarketActicity, never used.
 */
public class Cates {
}
