/*
 * Stand-in for the GDT ad SDK's VideoAdValidity (see GDTADManager).
 */
package com.qq.e.comm.util;

public enum VideoAdValidity {
    VALID,
    SHOWN,
    NOT_LOADED,
}
