/*
 * Helps list pages talk to DataTables. It reads paging, ordering and search parameters from the
 * request into a DTRequestParamsBean and builds a Page. It turns a Pageable result into the JSON
 * the front end expects. All JSON output goes through toJSONString, which fixes the date format
 * and writes null fields as defaults.
 */
package com.wa.framework.common;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.wa.framework.Page;
import com.wa.framework.Pageable;
import com.wa.framework.SimplePage;
import com.wa.framework.common.DTBean.DTRequestParamsBean;
import com.wa.framework.common.DTBean.DTResponseResultBean;
import com.wa.framework.util.easyui.HibernatePropertyFilter;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * 例表展示的辅助用的实用类
 */
public class PageUtils {

	/**
     * 将 对象obj 按照一定的日期格式转化为字符串
     * @param obj 需要转化的对象
     * @param format 日期格式
     * @return
     */
    public static String toJSONString(Object obj,String format) {
		// A blank or null format falls back to seconds precision.
		if(StringUtils.isBlank(format)){
			format = "yyyy-MM-dd HH:mm:ss";
		}
		SerializeWriter out = new SerializeWriter();
		try{
			JSONSerializer serializer = new JSONSerializer(out);
			// Nulls are written instead of dropped. Strings become "", booleans false and numbers
			// 0, so the client always sees every field.
			serializer.config(SerializerFeature.WriteDateUseDateFormat, true);
			serializer.config(SerializerFeature.WriteNullStringAsEmpty, true);
			serializer.config(SerializerFeature.WriteMapNullValue, true);
			serializer.config(SerializerFeature.WriteNullBooleanAsFalse, true);
			serializer.config(SerializerFeature.WriteNullNumberAsZero, true);
			// Without this, objects shared in the graph would be written as $ref references rather
			// than repeated.
			serializer.config(SerializerFeature.DisableCircularReferenceDetect, true);//禁止循环引用
			serializer.setDateFormat(format);
			
			serializer.getPropertyFilters().add(HibernatePropertyFilter.getInstance());
			
			serializer.write(obj);

			return out.toString();

		}finally {
				// The writer is closed in finally, so its buffer is released even when
				// serialization throws.
				out.close();
		}	
    }
    
    public static String toJSONString(Object obj) {
    	return toJSONString(obj,"yyyy-MM-dd HH:mm:ss");
    }

    
    /**
     * *
	 * <p>描述：构建一个page1</p>
     * @param request
     * @return
     */
    public static Page buildPage(HttpServletRequest request) {
        Page page = new SimplePage();
        String paramStart = request.getParameter("start");
        String paramLength = request.getParameter("length");

        // Unparsable values become 0 through NumberUtils.toInt.
        int start = StringUtils.isNoneBlank(paramStart)? NumberUtils.toInt(paramStart) : 0;
        int length = StringUtils.isNoneBlank(paramLength)? NumberUtils.toInt(paramLength) : 10;
        // Example: start=20 and length=10 give page 3. A length of 0 yields page 1 to avoid
        // dividing by zero.
        int currentPage = length == 0 ? 1 : start/length + 1;
        
        page.setCurrentPage(currentPage);
        
        // DataTables sends -1 for "show all", which maps to an unlimited page size.
        if (length == -1) {
        	page.setPageSize(Integer.MAX_VALUE);
        } else {
            page.setPageSize(length);
        }
        
        return page;
    }
    /**
    * <p>描述：获取param中的参数，没有返回空</p>
    * @param request
    * @param key
    * @return
    */
    public static String getParamsNull2Empty(HttpServletRequest request,String key){
    	String value = request.getParameter(key);
    	// Blank and missing parameters both come back as "", so later parsing never sees null.
    	if(StringUtils.isBlank(value)){
    		value = "";
    	}
        return value;
    }
    
    /**
    * <p>描述：DatatTables 请求参数辅助函数类</p>
    * @param request
    * @return
    */
   public static DTRequestParamsBean getDTParams(HttpServletRequest request) {
		DTRequestParamsBean dtReq = new DTRequestParamsBean();
		
	    String start = getParamsNull2Empty(request,"start");
	    String length = getParamsNull2Empty(request,"length");
	    String draw = getParamsNull2Empty(request,"draw");
	    // These are the DataTables parameter names for the first sort column and the global search
	    // box.
	    String orderIndex = getParamsNull2Empty(request,"order[0][column]");
	    String orderDir = getParamsNull2Empty(request,"order[0][dir]");
	    String searchValue = getParamsNull2Empty(request,"search[value]");

    	dtReq.setDraw(NumberUtils.toInt(draw));
		dtReq.setStart(NumberUtils.toInt(start));
		dtReq.setLength(NumberUtils.toInt(length));
		dtReq.setOrderIndex(orderIndex.length()==0?0:NumberUtils.toInt(orderIndex));
		dtReq.setSearchValue(searchValue);
		dtReq.setOrderDir(orderDir);
		// The Page is built from the same start and length parameters, so it matches the bean's
		// fields.
		dtReq.setPage(buildPage(request));
		return dtReq;
	}
    
   /**
     * 根据page,request返回前台约定格式的数据
     * @param page
     * @param request
     * @return
     */
    public static String buildDTData(Pageable<?> page, HttpServletRequest request) {
        DTResponseResultBean dtRes = new DTResponseResultBean();
    	// draw is echoed back so DataTables can match the response to its request.
    	dtRes.setDraw(NumberUtils.toInt(request.getParameter("draw")));
    	dtRes.setRecordsTotal(page.getTotalRecords());
    	// The filtered count is set to the total, so the client shows no separate pre-filter
    	// total.
    	dtRes.setRecordsFiltered(page.getTotalRecords());
    	dtRes.setData(page.getList());
        
    	return toJSONString(dtRes);
    }
    
    /**
     * Same as the method above, but dates are written with the caller's format.
     */
    public static String buildDTData(Pageable<?> page, HttpServletRequest request,String format) {
        DTResponseResultBean dtRes = new DTResponseResultBean();
    	dtRes.setDraw(NumberUtils.toInt(request.getParameter("draw")));
    	dtRes.setRecordsTotal(page.getTotalRecords());
    	dtRes.setRecordsFiltered(page.getTotalRecords());
    	dtRes.setData(page.getList());
        
    	return toJSONString(dtRes,format);
    }
    
}
