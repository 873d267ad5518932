// Stand-in for Matisse's (com.zhihu.android:matisse) Glide thumbnail loader. The stand-in picker
// hands picking to the system's content picker, which draws its own thumbnails, so this only
// names the engine the caller asks for.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
