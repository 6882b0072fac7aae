/*
 * Declares an empty class that holds no constants or methods.
 */
package com.dalrera.quyin.model.config;

public class BluetoothConst {
}
