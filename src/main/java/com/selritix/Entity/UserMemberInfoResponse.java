package com.selritix.Entity;

/**
 * 会员信息 (a type LoginActivity keeps a list of; no member of it is read).
 */
public class UserMemberInfoResponse {
}
