/*
 * Wraps one SQLite table, VideoCacheT, whose rows describe video sections queued for download or
 * already cached, and offers inserts, status and play-time updates, deletes, and read queries that
 * rebuild entity objects for list pages. The constructor builds a DBHelper, and Open must run
 * before anything else, because every insert, query, update and delete goes through the db field,
 * which stays null until then. All queries share one cursor field that each read method reassigns
 * and closes before returning. Rows are told apart by section_down_status: the download-management
 * query selects 0, the cached-list queries select 1, UpdateBySectionDownUrl sets 1 and
 * UpdateFileDeleteBySectionDownUrl sets -1.
 */
package com.fenriren.eduol.db.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.fenriren.eduol.db.table.VideoCacheT;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.course.CourseSetList;
import com.fenriren.eduol.entity.course.OrderDetial;
import com.fenriren.eduol.entity.video.Video;
import com.fenriren.eduol.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The inserts bind values by position with no column list, so their argument arrays must follow
 * the table's declared column order. The cursor field declared just below is reused by every
 * query, so between calls it refers to the last result set, already closed.
 */
public class DBManager {
    // 定义游标、SQLiteDatabase对象
    private Cursor cursor = null;
    /**
     * Null until Open assigns it. Open replaces it with a fresh writable database, and Close
     * closes it but keeps the reference.
     */
    private SQLiteDatabase db = null;
    /**
     * Created once in the constructor and reused by every Open call to obtain a writable database.
     */
    private DBHelper dbHelper;

    public DBManager(Context context) {
        // 实例化自定义数据库创建类
        dbHelper = new DBHelper(context);
    }

    /**
     * Binds 19 positional values, with null first for the id column. Numeric ids are turned into
     * text with String.valueOf. Only course_name is normalised, so an empty or null name is stored
     * as an empty string, while other null fields are bound as SQL NULL. No transaction is opened
     * here, so each call commits on its own.
     */
    public void InsertVideoCacheT(VideoCacheT videoCacheT) {
        // 执行插入语句（增加）
        db.execSQL("INSERT INTO VideoCacheT VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ",
                new String[]{null,//id
                        String.valueOf(videoCacheT.course_id),//课程id
                        StringUtils.isEmpty(videoCacheT.course_name) ? "" : videoCacheT.course_name,//课程名称
                        String.valueOf(videoCacheT.subject_id) ,//科目id
                        videoCacheT.subject_name ,//科目名称
                        String.valueOf(videoCacheT.section_id) ,//章节id
                        videoCacheT.section_name ,//章节名称
                        videoCacheT.section_type ,//类型id（精讲1，冲刺2，直播4）
                        videoCacheT.section_down_url,//下载地址
                        videoCacheT.section_down_status,//下载状态
                        videoCacheT.section_paly_time,//播放时间
                        videoCacheT.section_down_over_url,//下载完成地址
                        videoCacheT.section_down_frame_id,//下载id
                        String .valueOf(videoCacheT.item_id),//订单子id
                        videoCacheT.kc_name,//课程名称
                        videoCacheT.pic_url,//封面
                        videoCacheT.duration,//时长
                        videoCacheT.courseware_url,//课件地址
                        videoCacheT.courseware_url_name //课件名称
                });
    }

    /**
     * Batch form of InsertVideoCacheT inside one transaction, so either every row is committed or
     * none. Unlike the single insert, course_name is passed as is. Any exception skips
     * setTransactionSuccessful and is caught with no log and no return value, and endTransaction
     * then rolls back every row inserted so far. An empty list commits an empty transaction.
     */
    public void InsertMoreVideoCacheT(List<VideoCacheT> videoCacheTs) {
        try
        {
            db.beginTransaction();  //手动设置开始事务
            for(VideoCacheT item : videoCacheTs){
                // 执行插入语句（增加）
                db.execSQL("INSERT INTO VideoCacheT VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ",
                        new String[]{null,//id
                                String.valueOf(item.course_id),
                                item.course_name ,                          //课程名称
                                String.valueOf(item.subject_id) ,            //科目id
                                item.subject_name ,                         //科目名称
                                String.valueOf(item.section_id) ,            //章节id
                                item.section_name ,                         //章节名称
                                item.section_type ,                         //类型id（精讲1，冲刺2，直播4）
                                item.section_down_url,                       //下载地址
                                item.section_down_status,                    //下载状态
                                item.section_paly_time,                      //播放时间
                                item.section_down_over_url,                  //下载完成地址
                                item.section_down_frame_id,                  //下载id
                                String .valueOf(item.item_id),               //订单子id
                                item.kc_name,                               //课程名称
                                item.pic_url,                               //封面
                                item.duration,                              //时长
                                item.courseware_url,                        //课件地址
                                item.courseware_url_name                    //课件名称
                        });
            }
            db.setTransactionSuccessful();       //设置事务处理成功，不设置会自动回滚不提交
        } catch(Exception ex){

        } finally {
            db.endTransaction();               //处理完成
        }
    }

    /**
     * VIP  我的缓存列表页     各个科目缓存成功的视频
     */
    public List<Course> selectCacheOverVideos(Integer itemId,String materiaProper){
        // Groups the finished rows (status 1) of one course and one section_type into one Course
        // per subject_id, each holding a Video per row. itemId is matched against the course_id
        // column. Example: rows for subject 7 with sections 3 and 5 and for subject 9 with section
        // 4 give two Courses, subject 7 with videos [3, 5] and subject 9 with [4].
        List<Course> coursesList = new ArrayList<Course>();
        Map<Integer, Course> courseMap = new HashMap<Integer, Course>();

        // ORDER BY section_id makes each subject's video list come out in ascending section order,
        // because videos are appended as rows arrive.
        cursor = db.rawQuery("SELECT * FROM VideoCacheT WHERE section_down_status = ? AND course_id = ? AND section_type = ?  ORDER BY section_id ASC ",new String[]{"1",String.valueOf(itemId),materiaProper});
        // An empty result skips the loop, so the method returns an empty list.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Video video = new Video();
                // Integer.parseInt throws NumberFormatException if section_id, course_id or
                // subject_id is NULL or not numeric, and that aborts the whole call.
                video.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));//章节ID
                video.setSubcourseId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));//课程id
                video.setVideoTitle(cursor.getString(cursor.getColumnIndex("section_name")));//章节名称
                video.setVideoUrl(cursor.getString(cursor.getColumnIndex("section_down_over_url")));//章节下载完成地址
                video.setDuration(cursor.getString(cursor.getColumnIndex("duration")));//时长
                video.setCoursewareUrl(cursor.getString(cursor.getColumnIndex("courseware_url")));//课件Url
                video.setCoursewareUrlName(cursor.getString(cursor.getColumnIndex("courseware_url_name")));//课件名称
                // Copied from the argument rather than read from the row; the WHERE clause already
                // restricts section_type to this value.
                video.setMateriaProper(materiaProper);//学科类型


                Integer subjectId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id")));//科目id

                //说明不在map键列表中就新增一个
                if(!courseMap.containsKey(subjectId)){

                    Course course = new Course();
                    course.setId(subjectId);//科目ID
                    course.setName(cursor.getString(cursor.getColumnIndex("subject_name")));//科目名称
                    List<Video> subjectVideos = new ArrayList<Video>();
                    subjectVideos.add(video);
                    course.setVideos(subjectVideos);

                    courseMap.put(subjectId, course);

                }else{

                    // Later rows of the same subject append to the existing list. The setVideos
                    // and put calls store the same references again and leave the map unchanged.
                    Course course  = courseMap.get(subjectId);

                    List<Video> subjectVideos = course.getVideos();
                    if(null != subjectVideos){
                        subjectVideos.add(video);
                    }
                    course.setVideos(subjectVideos);

                    courseMap.put(subjectId, course);

                }

            } while(cursor.moveToNext());

        }

        // The order of subjects in the result follows HashMap iteration, not subject_id or
        // section_id order.
        if(!courseMap.isEmpty()){
            //各科目id+科目名称+视频列表对应的集合
            Set<Map.Entry<Integer, Course>> courseEntrySet = courseMap.entrySet();
            for (Map.Entry<Integer, Course> entry : courseEntrySet) {
                coursesList.add(entry.getValue());
            }
        }

        cursor.close();

        return coursesList;
    }

    /**
     * VIP  缓存列表页
     */
    public List<CourseSetList> selectCacheOverCourseByItemId(Integer itemId){
        //最后返回的集合
        List<CourseSetList> courseSetLists = new ArrayList<CourseSetList>();
        // Returns one entry per distinct combination of course_id, course_name, subject_id and
        // section_type among the finished rows of one order item. subject_id is part of the
        // DISTINCT but is not copied out, so a course with two subjects of the same section_type
        // yields two entries with identical fields.
        cursor = db.rawQuery("SELECT DISTINCT course_id , course_name , subject_id , section_type FROM VideoCacheT WHERE section_down_status = ? AND item_id = ?  ORDER BY section_id ASC ",new String[]{"1",String.valueOf(itemId)});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                CourseSetList courseSetList = new CourseSetList();
                courseSetList.setSubcourseId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                courseSetList.setSubcourseName(cursor.getString(cursor.getColumnIndex("course_name")));

                String materiaProper = cursor.getString(cursor.getColumnIndex("section_type"));
                courseSetList.setMateriaProper(materiaProper);

                // Codes 1 to 4 get a display label. Any other section_type leaves the label unset
                // while still adding the entry.
                if("1".equals(materiaProper)){

                    courseSetList.setMateriaProperName("精讲");

                }else if("2".equals(materiaProper)){

                    courseSetList.setMateriaProperName("冲刺");

                }else if("3".equals(materiaProper)){

                    courseSetList.setMateriaProperName("押题");

                }else if("4".equals(materiaProper)){

                    courseSetList.setMateriaProperName("直播");

                }

                courseSetLists.add(courseSetList);

            } while(cursor.moveToNext());
        }

        cursor.close();

        return courseSetLists;
    }

    /**
     * VIP  我的缓存记录
     */
    public  List<OrderDetial>  selectAllCacheOverCourse(String itemIds){
        // Counts the finished rows of each item_id, then keeps only the item_ids listed in
        // itemIds. kc_name and pic_url come from the first row seen for each item_id in section_id
        // order.
        List<OrderDetial> listOrderDetial = new ArrayList<OrderDetial>();
        // 按item_id汇总已缓存的数量
        Map<Integer, OrderDetial> orderDetialMap = new HashMap<Integer, OrderDetial>();

        // Reads every finished row in the table and filters by itemIds afterwards in memory, so
        // the work grows with the whole cache rather than with the requested items.
        cursor = db.rawQuery("SELECT item_id , kc_name , pic_url FROM VideoCacheT WHERE section_down_status=? ORDER BY section_id ASC ",new String[]{"1"});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Integer item_id = cursor.getInt(cursor.getColumnIndex("item_id"));
                if(null != item_id){
                    // Example: three finished rows with item_id 12 and one with item_id 34 give
                    // map entries 12 with count 3 and 34 with count 1.
                    if(orderDetialMap.containsKey(item_id)){
                        OrderDetial orderDetial = orderDetialMap.get(item_id);
                        orderDetial.setCount(orderDetial.getCount() + 1);
                        orderDetialMap.put(item_id, orderDetial);
                    }else{
                        OrderDetial orderDetial = new OrderDetial();
                        orderDetial.setItemsId(item_id);//item_id
                        orderDetial.setCount(1);//每个item_id对应的个数
                        orderDetial.setKcname(cursor.getString(cursor.getColumnIndex("kc_name")));
                        orderDetial.setPicUrl(cursor.getString(cursor.getColumnIndex("pic_url")));
                        orderDetialMap.put(item_id,orderDetial);
                    }
                }

            } while(cursor.moveToNext());
        }

        // itemIds is a string in which each id is wrapped in bars, such as |12|34|. An entry is
        // kept only if the text |id| occurs in it, so every id needs a bar on both sides. With the
        // example above, |12| keeps only item 12. A null or empty itemIds returns an empty list,
        // and the result follows HashMap iteration order.
        if(!orderDetialMap.isEmpty() && !TextUtils.isEmpty(itemIds)){
            Set<Map.Entry<Integer, OrderDetial>> OrderDetialEntrySet = orderDetialMap.entrySet();
            for (Map.Entry<Integer, OrderDetial> entry : OrderDetialEntrySet) {
                if(itemIds.contains("|"+(entry.getKey())+"|")){
                    listOrderDetial.add(entry.getValue());
                }
            }
        }
        cursor.close();

        return listOrderDetial;
    }


    /**
     * Reads every row of each order item id, whatever its status, and appends the groups to one
     * list in input order, each group sorted by section_id. A repeated id in the input adds its
     * rows twice. The loop runs inside one transaction that commits after the last id. If parsing
     * throws, endTransaction in finally still runs and the exception reaches the caller.
     */
    public List<VideoCacheT> selectByItemIds(List<String> itemIdList) {
        List<VideoCacheT> videoCacheTList = new ArrayList<VideoCacheT>();
        db.beginTransaction();
        try {
        for (String itemId : itemIdList ) {
            // 执行查询语句
            cursor = db.rawQuery("SELECT * FROM VideoCacheT WHERE item_id=? ORDER BY section_id ASC ", new String[]{itemId});
            // An id with no rows leaves moveToFirst false and adds nothing.
            if (cursor.moveToFirst()) {
                do {
                    VideoCacheT videoCacheT = new VideoCacheT();
                    videoCacheT.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                    videoCacheT.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                    videoCacheT.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                    videoCacheT.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                    videoCacheT.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                    videoCacheT.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                    videoCacheT.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                    videoCacheT.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                    videoCacheT.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                    videoCacheT.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                    videoCacheT.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                    videoCacheT.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));
                    String item_id = cursor.getString(cursor.getColumnIndex("item_id"));
                    // item_id is parsed only when it is present and not the literal text null;
                    // otherwise the object keeps its default item_id.
                    if(!TextUtils.isEmpty(item_id) && !"null".equalsIgnoreCase(item_id))
                        videoCacheT.setItem_id(Integer.parseInt(item_id));
                    videoCacheT.setKc_name(cursor.getString(cursor.getColumnIndex("kc_name")));
                    videoCacheT.setPic_url(cursor.getString(cursor.getColumnIndex("pic_url")));
                    videoCacheT.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
                    videoCacheT.setCourseware_url(cursor.getString(cursor.getColumnIndex("courseware_url")));
                    videoCacheT.setCourseware_url_name(cursor.getString(cursor.getColumnIndex("courseware_url_name")));
                    videoCacheTList.add(videoCacheT);
                } while(cursor.moveToNext());

            }
            // Each per-id cursor is closed before the next iteration reassigns the field.
            cursor.close();
        }
        db.setTransactionSuccessful();
        } finally {
        db.endTransaction();
        }
        return videoCacheTList;
    }

    /**
     * Removes the finished rows (status 1) of each listed item id in one transaction. Rows of
     * those items at status 0 or -1 remain. Any Throwable, including one from a null list, makes
     * the method return false after endTransaction rolls back every delete. True means all deletes
     * were committed.
     */
    public boolean deleteByItemIds(List<String> itemIdList) {
        try{
            db.beginTransaction();  //手动设置开始事务
            for (String itemId : itemIdList ) {
                db.execSQL(" DELETE FROM VideoCacheT WHERE item_id =?  AND section_down_status = 1 ", new String[]{itemId});
            }
            db.setTransactionSuccessful();
        } catch(Throwable ex){
            return false;
        } finally {
            db.endTransaction();               //处理完成
        }
        return true;
    }

    /**
     * Matches on section_id. The loop fills the same object each time, so the result holds the
     * last match. With no match, an empty
     * VideoCacheT with default fields is returned. item_id, kc_name, pic_url, duration and the
     * courseware columns are not read.
     */
    public VideoCacheT SelectBySectionId(String content) {
        VideoCacheT videoCacheT = new VideoCacheT();
        // 执行查询语句
        cursor = db.rawQuery("SELECT DISTINCT * FROM VideoCacheT WHERE section_id=? ORDER BY section_id ASC ", new String[]{content});
        // When several rows share the section_id, each pass overwrites the same twelve fields, so
        // the row that comes last in SQLite's order for equal section_ids wins.
        if (cursor.moveToFirst()) {
            do {
                // A NULL or non-numeric course_id, subject_id or section_id makes Integer.parseInt
                // throw, and the call fails.
                videoCacheT.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                videoCacheT.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                videoCacheT.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                videoCacheT.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                videoCacheT.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                videoCacheT.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                videoCacheT.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                videoCacheT.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                videoCacheT.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                videoCacheT.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                videoCacheT.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                videoCacheT.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));

            } while(cursor.moveToNext());
        }

        cursor.close();

        return videoCacheT;
    }

    /**
     * Runs the same query and field mapping as SelectBySectionId: the argument is matched against
     * section_id, and the result holds the last matching row, or an empty object with defaults
     * when nothing matches.
     */
    public VideoCacheT SelectBySectionName(String content) {
        VideoCacheT videoCacheT = new VideoCacheT();
        // 执行查询语句
        cursor = db.rawQuery("SELECT DISTINCT * FROM VideoCacheT WHERE section_id=? ORDER BY section_id ASC ", new String[]{content});
        if (cursor.moveToFirst()) {
            do {
                videoCacheT.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                videoCacheT.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                videoCacheT.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                videoCacheT.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                videoCacheT.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                videoCacheT.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                videoCacheT.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                videoCacheT.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                videoCacheT.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                videoCacheT.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                videoCacheT.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                videoCacheT.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));

            } while(cursor.moveToNext());
        }

        cursor.close();

        return videoCacheT;
    }
    /**
     * Collects every row, whatever its status, for each section id in list order, inside one
     * transaction that commits after the loop. Unlike SelectBySectionId, each row becomes a new
     * object, so every row for a section_id appears. item_id, kc_name, pic_url, duration and the
     * courseware fields are not read.
     */
    public List<VideoCacheT> SelectBySectionIds(List<String> sectionIds) {
        List<VideoCacheT> videoCacheTList = new ArrayList<VideoCacheT>();
        db.beginTransaction();
        try {
        for (String itemId : sectionIds ) {
            // 执行查询语句
            cursor = db.rawQuery("SELECT DISTINCT * FROM VideoCacheT WHERE section_id=? ORDER BY section_id ASC ", new String[]{itemId});
            if (cursor.moveToFirst()) {
                do {
                    VideoCacheT videoCacheT = new VideoCacheT();
                    videoCacheT.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                    videoCacheT.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                    videoCacheT.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                    videoCacheT.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                    videoCacheT.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                    videoCacheT.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                    videoCacheT.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                    videoCacheT.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                    videoCacheT.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                    videoCacheT.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                    videoCacheT.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                    videoCacheT.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));
                    videoCacheTList.add(videoCacheT);
                } while(cursor.moveToNext());

            }
            cursor.close();
        }
        db.setTransactionSuccessful();
        } finally {
        db.endTransaction();
        }
        return videoCacheTList;
    }

    /**
     * VIP  删除已下载
     */
    public boolean deleteAllCacheOver(){

        // Deletes every finished row (status 1) in one statement, and rows at 0 or -1 stay. If
        // anything throws, the transaction ends without a commit and the method returns false.
        try
        {
            db.beginTransaction();  //手动设置开始事务
            db.execSQL(" DELETE FROM VideoCacheT WHERE section_down_status = ? ",new String[]{"1"});
            db.setTransactionSuccessful();       //设置事务处理成功，不设置会自动回滚不提交
        } catch(Throwable ex){
            return false;
        } finally {
            db.endTransaction();               //处理完成
        }

        return true;
    }

    /**
     * VIP  我的缓存记录
     */
    public List<VideoCacheT> SelectByClassId() {
        // Lists each distinct pair of course and section_type among the finished rows, ordered by
        // course_id and then section_type. Only course_id, course_name and section_type are
        // filled.
        List<VideoCacheT> videoCacheTList = new ArrayList<VideoCacheT>();

        cursor = db.rawQuery("SELECT DISTINCT course_id, course_name, section_type FROM VideoCacheT WHERE section_down_status=? ORDER BY course_id ASC , section_type ASC ", new String[]{"1"});
        if (cursor.moveToFirst()) {
            do {
                VideoCacheT videoCacheT = new VideoCacheT();
                videoCacheT.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                videoCacheT.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                videoCacheT.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                videoCacheTList.add(videoCacheT);
            } while(cursor.moveToNext());
        }
        cursor.close();

        return videoCacheTList;
    }

    /**
     * VIP  缓存列表页
     */
    public List<VideoCacheT> SelectByCourseId(String StudyId, String color) {
        // Returns each distinct subject among the finished rows of one course and section_type.
        // StudyId is matched against course_id and color against section_type. Every matching row
        // has the same course_id, so ORDER BY course_id does not fix the subject order.
        List<VideoCacheT> videoCacheTList = new ArrayList<VideoCacheT>();

        cursor = db.rawQuery("SELECT DISTINCT subject_id, subject_name, section_type FROM VideoCacheT WHERE section_down_status=? AND course_id =?  AND section_type =?  ORDER BY course_id ASC ", new String[]{"1", StudyId, color});
        if (cursor.moveToFirst()) {
            do {
                VideoCacheT videoCacheT = new VideoCacheT();
                videoCacheT.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                videoCacheT.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                videoCacheT.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                videoCacheTList.add(videoCacheT);
            } while(cursor.moveToNext());
        }
        cursor.close();

        return videoCacheTList;
    }

    /**
     * VIP  缓存列表页
     */
    public List<VideoCacheT> SelectBySubjectId(String subjectId, String color) {
        // Returns the finished sections of one subject and section_type, with
        // section_down_over_url, in ascending section_id order; color is matched against
        // section_type. SelectByClassId yields course_id and section_type pairs, SelectByCourseId
        // takes such a pair to list subjects, and this method takes a subject_id with the
        // section_type to list sections.
        List<VideoCacheT> videoCacheTList = new ArrayList<VideoCacheT>();

        cursor = db.rawQuery("SELECT DISTINCT section_id, section_name, section_down_over_url FROM VideoCacheT WHERE section_down_status=? AND subject_id =?  AND section_type =?  ORDER BY section_id ASC ", new String[]{"1", subjectId, color});
        if (cursor.moveToFirst()) {
            do {
                VideoCacheT videoCacheT = new VideoCacheT();
                videoCacheT.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                videoCacheT.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                videoCacheT.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                videoCacheTList.add(videoCacheT);
            } while(cursor.moveToNext());
        }
        cursor.close();

        return videoCacheTList;
    }

    /**
     * VIP  缓存列表页
     */
    public List<VideoCacheT> SelectByCourseIdAll(@NonNull String courseId) {
        // Returns every finished row of one course, with the same twelve fields as SelectAll,
        // grouped by ascending subject_id; the order within a subject is left to SQLite. @NonNull
        // is only an annotation, and a null courseId reaches rawQuery, which rejects null bind
        // values with IllegalArgumentException.
        List<VideoCacheT> videoCacheTList = new ArrayList<VideoCacheT>();

        cursor = db.rawQuery("SELECT DISTINCT * FROM VideoCacheT WHERE section_down_status=? AND course_id=? ORDER BY subject_id ASC ", new String[]{"1", courseId});
        if (cursor.moveToFirst()) {
            do {
                VideoCacheT videoCacheT = new VideoCacheT();
                videoCacheT.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                videoCacheT.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                videoCacheT.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                videoCacheT.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                videoCacheT.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                videoCacheT.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                videoCacheT.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                videoCacheT.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                videoCacheT.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                videoCacheT.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                videoCacheT.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                videoCacheT.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));
                videoCacheTList.add(videoCacheT);
            } while(cursor.moveToNext());
        }
        cursor.close();
        return videoCacheTList;
    }

    /**
     * VIP  查询全部已下载
     */
    public List<VideoCacheT> SelectAll() {
        // Both branches run the same query for every finished row. The else branch only differs by
        // holding a lock on the previous cursor object while the field is reassigned.
        List<VideoCacheT> videoCacheTList = new ArrayList<VideoCacheT>();
        if (cursor == null) {
            // 执行查询语句
            cursor = db.rawQuery("SELECT DISTINCT * FROM VideoCacheT WHERE section_down_status=? ORDER BY section_id ASC ", new String[]{"1"});
        }else{
            synchronized (cursor) {
                // 执行查询语句
                cursor = db.rawQuery("SELECT DISTINCT * FROM VideoCacheT WHERE section_down_status=? ORDER BY section_id ASC ", new String[]{"1"});
            }
        }
        // Item, cover, duration and courseware columns are not copied, so those fields keep their
        // defaults in the returned objects.
        if (cursor.moveToFirst()) {
            do {
                VideoCacheT videoCacheT = new VideoCacheT();
                videoCacheT.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                videoCacheT.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                videoCacheT.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                videoCacheT.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                videoCacheT.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                videoCacheT.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                videoCacheT.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                videoCacheT.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                videoCacheT.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                videoCacheT.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                videoCacheT.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                videoCacheT.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));
                videoCacheTList.add(videoCacheT);
            } while(cursor.moveToNext());

        }
        cursor.close();

        return videoCacheTList;
    }

    /**
     * VIP  下载管理
     */
    public List<VideoCacheT> SelectAllByDownLoad() {
        // Lists the rows still at status 0, which the javadoc names download management, and
        // copies every column except id. Unlike the finished-row queries, the three numeric ids
        // are parsed only when non-empty, so a row with one of them missing keeps the default
        // instead of throwing.
        List<VideoCacheT> videoCacheTList = new ArrayList<VideoCacheT>();
        // 执行查询语句
        cursor = db.rawQuery("SELECT DISTINCT * FROM VideoCacheT WHERE section_down_status=? ORDER BY section_id ASC ", new String[]{"0"});
        if (cursor.moveToFirst()) {
            do {
                VideoCacheT videoCacheT = new VideoCacheT();
                String esp1 = cursor.getString(cursor.getColumnIndex("course_id"));
                if(!TextUtils.isEmpty(esp1))
                    videoCacheT.setCourse_id(Integer.parseInt(esp1));
                videoCacheT.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                String esp2 = cursor.getString(cursor.getColumnIndex("subject_id"));
                if(!TextUtils.isEmpty(esp2))
                    videoCacheT.setSubject_id(Integer.parseInt(esp2));
                videoCacheT.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                String esp3 = cursor.getString(cursor.getColumnIndex("section_id"));
                if(!TextUtils.isEmpty(esp3))
                    videoCacheT.setSection_id(Integer.parseInt(esp3));
                videoCacheT.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                videoCacheT.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                videoCacheT.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                videoCacheT.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                videoCacheT.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                videoCacheT.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                videoCacheT.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));

                String item_id = cursor.getString(cursor.getColumnIndex("item_id"));
                if(!TextUtils.isEmpty(item_id) && !"null".equalsIgnoreCase(item_id))
                    videoCacheT.setItem_id(Integer.parseInt(item_id));
                videoCacheT.setKc_name(cursor.getString(cursor.getColumnIndex("kc_name")));
                videoCacheT.setPic_url(cursor.getString(cursor.getColumnIndex("pic_url")));
                videoCacheT.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
                videoCacheT.setCourseware_url(cursor.getString(cursor.getColumnIndex("courseware_url")));
                videoCacheT.setCourseware_url_name(cursor.getString(cursor.getColumnIndex("courseware_url_name")));

                videoCacheTList.add(videoCacheT);
            } while(cursor.moveToNext());

        }
        cursor.close();

        return videoCacheTList;
    }

    /**
     * VIP  Update  下载状态   (section_down_url , section_down_status)
     */
    public void UpdateFileDeleteBySectionDownUrl(String section_down_url) {
        // Sets status -1 on every row with this download URL. Those rows drop out of every
        // status-filtered query, but selectByItemIds and the section_id lookups still return them.
        // A URL with no match changes nothing.
        ContentValues cv2 = new ContentValues();
        cv2.put("section_down_status", "-1");
        db.update("VideoCacheT", cv2, "section_down_url=?", new String[]{String.valueOf(section_down_url)});

    }

    /**
     * VIP  Update  下载状态   (section_down_url , section_down_status)
     */
    public void UpdateBySectionDownUrl(String section_down_url) {
        // Sets status 1 on every row sharing this download URL and clears section_down_frame_id to
        // an empty string. This is the counterpart of UpdataDownloadIdBySectionId, which fills
        // that column.
        ContentValues cv2 = new ContentValues();
        cv2.put("section_down_status", "1");            //更新下载状态
        cv2.put("section_down_frame_id","");       // 清空 下载id
        db.update("VideoCacheT", cv2, "section_down_url=?", new String[]{String.valueOf(section_down_url)});

    }

    /**
     * VIP  Update  播放时间
     */
    public void UpdataBySectionId(String section_id ,String section_paly_time ) {
        // Stores the play time text as given for all rows of this section_id, whatever their
        // status, with no format check.
        ContentValues cv = new ContentValues();
        cv.put("section_paly_time", section_paly_time);            //更新播放时间
        db.update("VideoCacheT", cv, "section_id=?", new String[]{String.valueOf(section_id)});

    }

    /**
     * VIP  Update  更新下载 id (section_down_frame_id)
     */
    public void UpdataDownloadIdBySectionId(String section_id, int id) {
        // Writes the int id as text into section_down_frame_id for all rows with this section_id;
        // UpdateBySectionDownUrl later clears it.
        ContentValues cv = new ContentValues();
        cv.put("section_down_frame_id", String.valueOf(id));       // 更新 下载id
        db.update("VideoCacheT", cv, "section_id=?", new String[]{String.valueOf(section_id)});
    }

    /**
     * Deletes only finished rows (status 1) of the section, so a pending row with the same
     * section_id is kept. The statement commits on its own.
     */
    public void DeleteBySectionId(String section_id) {
        db.execSQL(" DELETE FROM VideoCacheT WHERE section_id =?  AND section_down_status = 1 ", new String[]{section_id});
    }

    /**
     * List form run in one transaction: if any delete throws, endTransaction in finally rolls back
     * all of them and the exception propagates to the caller.
     */
    public void DeleteBySectionId(List<String> sectionIds) {
        db.beginTransaction();  //手动设置开始事务
        try {
        for (String section_id : sectionIds ) {
            db.execSQL(" DELETE FROM VideoCacheT WHERE section_id =?  AND section_down_status = 1 ", new String[]{section_id});
        }
        db.setTransactionSuccessful();
        } finally {
        db.endTransaction();               //处理完成
        }

    }

    /**
     * Removes pending rows (status 0) by download URL, all committed together at the end.
     */
    public void DeleteBySectionUrls(List<String> sectionUrls) {
        db.beginTransaction();  //手动设置开始事务
        for (String section_down_url : sectionUrls ) {
            db.execSQL(" DELETE FROM VideoCacheT WHERE section_down_url =?  AND section_down_status = 0 ", new String[]{section_down_url});
        }
        db.setTransactionSuccessful();
        db.endTransaction();               //处理完成

    }

    /**
     * VIP  Delete  删除相同数据
     */
    public void DeleteRepeatTheMessage() {
        // A row is deleted only if it is neither the newest row, by highest ROWID, for its
        // section_down_url nor the newest for its section_name. Example: rows 1 (url u, name n), 2
        // (url u, name n) and 3 (url u, name m). The newest for u is 3, the newest for n is 2 and
        // the newest for m is 3, so only row 1 is deleted.
        db.execSQL(" DELETE FROM VideoCacheT WHERE ROWID NOT IN ( SELECT MAX( ROWID ) FROM VideoCacheT GROUP BY section_down_url ) AND  ROWID NOT IN ( SELECT MAX( ROWID ) FROM VideoCacheT GROUP BY section_name )");
    }

    /**
     * VIP  Open  打开数据库
     */
    public void Open() {
        // If a database is already open, it is closed first and a fresh writable one is obtained
        // from dbHelper; otherwise one is simply obtained. Errors are logged under the tag
        // DBManager and not rethrown, so db keeps whatever reference it held before the failing
        // step.
        try {
            if(db != null && db.isOpen()){
                db.close();
                db = dbHelper.getWritableDatabase();
            }else {
                db = dbHelper.getWritableDatabase();
            }

        }catch (Exception e){
            Log.e("DBManager", "Open: " + e.getMessage());
        }
    }

    /**
     * VIP  Close  关闭数据库
     */
    public void Close() {
        // Does nothing when Open never ran or the database is already closed. The db reference is
        // kept, so Open can be called again later.
        if (db != null && db.isOpen())
            db.close();
    }


}
