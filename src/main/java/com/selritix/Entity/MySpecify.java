package com.selritix.Entity;

/**
 * QY0003 团队医生 request: team_id, page_index and page_size, the paging fields of a team request.
 */
public class MySpecify extends Team {
}
