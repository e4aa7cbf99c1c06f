/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lz.activity.huaibei.core.weibo.sina.ui;

class Placeholder {
}
