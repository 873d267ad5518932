package com.quararia.chaoda.util;

import androidx.core.content.FileProvider;

/**
 * 自定义 Provider 继承 FileProvider
 */
public class MyProvider extends FileProvider {

}
