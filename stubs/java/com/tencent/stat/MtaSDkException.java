/* Stand-in for Tencent's MTA statistics SDK (com.tencent.stat): the exception startStatService declares. */
package com.tencent.stat;

public class MtaSDkException extends Exception {
}
