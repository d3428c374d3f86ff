package com.selritix.Entity;

/**
 * 上传聊天图片 (WJ0002) reply; only ret_code is read, from the raw reply.
 */
public class PostMessagePhotosResponse {
}
