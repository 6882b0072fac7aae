// Stand-in for Tencent's MTA statistics SDK: declared by StatService.startStatService; the stand-in never fails.
package com.tencent.stat;

public class MtaSDkException extends Exception {
}
