/*
 * Reads the user's tasks and task news, and posts medal unlocks and task completions; paths with a
 * leading slash resolve from the host root, while user/task does not.
 */
package com.obdelia.grapebuy.api;

import com.obdelia.grapebuy.bean.BlackboardNews;
import com.obdelia.grapebuy.bean.TaskComplete;
import com.obdelia.grapebuy.bean.UserTask;
import com.obdelia.grapebuy.http.BaseEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TaskApi {
    //用户任务详情
    @GET("user/task")
    Observable<BaseEntity<UserTask>> getUserTask();

    /*解锁勋章*/
    @POST("/user/task/medal/unlock")
    Observable<BaseEntity<String>> getUsersAdd(@Query("medalType") int medalNum);

    /**
     * offset is sent as offset and pageSze as limit.
     */
    @GET("/task/news")
    Observable<BaseEntity<List<BlackboardNews>>> getTaskNews(@Query("offset") int offset , @Query("limit") int pageSze);

    /*根据小任务完成奖励*/
    @POST("/user/task/complete")
    Observable<BaseEntity<TaskComplete>> getTaskComplete(@Query("tid") long tid);
}
