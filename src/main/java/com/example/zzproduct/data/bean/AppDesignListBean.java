/*
 * Models a paged list of design plans as nested types. An outer code, message and success envelope
 * wraps a page object, whose records each carry a list of tags. Lombok's @Data generates
 * accessors, equals, hashCode and toString at every level.
 */
package com.example.zzproduct.data.bean;

import java.util.List;

import lombok.Data;

/**
 * 设计方案列表数据
 */
@Data
public class AppDesignListBean {

  private int code;
  private String msg;
  private boolean success;
  private DataBean data;

  /**
   * Not static, so a DataBean instance can only be created through an enclosing AppDesignListBean
   * instance; RecordsBean and TagBean follow the same rule.
   */
  @Data
  public class DataBean {

    private List<RecordsBean> records;
    private int total;
    private int size;
    private int current;
    private List<Object> orders;
    private boolean hitCount;
    private boolean searchCount;
    private int pages;

    @Data
    public class RecordsBean {

      private String tenantCode;
      private String designId;
      private String planId;
      private int status;
      private String commName;
      private String city;
      private String name;
      private String srcArea;
      private String specName;
      private String area;
      private String created;
      private String modifiedTime;
      private String planPic;
      private String coverPic;
      private String descrption;
      private String tagId;
      private String designPanoUrl;
      private String appuid;
      private int dataType;
      private int recommend;
      private String sourceType;
      private String designerName;
      /**
       * Held as a String, unlike the int counters elsewhere in this file.
       */
      private String favouriteCount;
      private boolean myFavourite;
      private List<TagBean> tags;

      @Data
      public class TagBean {

        private String id;
        private String name;
      }
    }
  }
}
