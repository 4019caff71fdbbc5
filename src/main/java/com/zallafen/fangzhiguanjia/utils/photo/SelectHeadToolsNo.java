package com.zallafen.fangzhiguanjia.utils.photo;

/**
 * 选择图片（不裁剪）：与 SelectHeadTools 相同，SelectHeadTools 也不裁剪。
 */
public class SelectHeadToolsNo extends SelectHeadTools {
}
