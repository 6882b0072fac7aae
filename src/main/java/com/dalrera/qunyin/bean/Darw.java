/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package com.dalrera.qunyin.bean;

public class Darw {
}
