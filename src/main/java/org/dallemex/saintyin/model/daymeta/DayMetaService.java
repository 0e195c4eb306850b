/*
 * Adds day-level operations on top of DayMetaDao; the dao must be set before any other call. It
 * upserts values by id and builds one DayMeta for each date in a range.
 */
package org.dallemex.saintyin.model.daymeta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.dallemex.saintyin.util.DateUtil;

public class DayMetaService {
	private DayMetaDao dao;

	public DayMetaDao getDao() {
		return dao;
	}

	public void setDao(DayMetaDao dao) {
		this.dao = dao;
	}

	public List<MetaValue> getDataByDate(Date selectedDate) {
		List<MetaValue> values = dao.getMetaForDate(selectedDate);
		return values;
	}

	/**
	 * Upserts by id. If a row has this id, its content is replaced; otherwise the value goes
	 * through insertMetaValue, which sets the generated id on the object.
	 */
	public void updateMetaValue(MetaValue metaValue) {		
		MetaValue val = dao.getMetaForId(metaValue.getId());
		if (val != null) {
			dao.updateMetaValue(metaValue);
		} else {
			dao.insertMetaValue(metaValue);
		}
	}

	public void deleteById( int id ) {
		dao.deleteMetaValue( id );
	}

    public List<DayMeta> getDayMetaForDateRange(Date startDate, Date endDate) {
        List<Date> dates = DateUtil.getDateRange(startDate, endDate);
        List<DayMeta> dayMetas = new ArrayList<DayMeta>();
        for (Date date : dates) {
            DayMeta meta = new DayMeta();
            meta.setDate(date);
            List<MetaValue> values = getDataByDate(date);
            // Guards against a null result so every DayMeta has a list; days with nothing logged
            // still appear in the range with an empty one.
            if (values != null) {
                meta.setValues(values);
            } else {
                meta.setValues( Collections.<MetaValue>emptyList() );
            }
            dayMetas.add(meta);
        }
        return dayMetas;
    }
}
