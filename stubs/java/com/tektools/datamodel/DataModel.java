// Stand-in for the agent host: the base of the data objects, with their aggregation type and time.
package com.tektools.datamodel;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public abstract class DataModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String m_AggType = "raw";

    private long m_AggTime = System.currentTimeMillis();

    public String getAggType() {
        return this.m_AggType;
    }

    public void setAggType(String aggType) {
        this.m_AggType = aggType;
    }

    public boolean isRawData() {
        return "raw".equals(this.m_AggType);
    }

    /** When this object was made, in milliseconds since 1970. */
    public long getAggTime() {
        return this.m_AggTime;
    }

    public abstract DataModel populateFrom(TekObject o);

    /** Copies each non-null readable property of src into the same-named writable property of dest. */
    protected void copyProperties(Object dest, Object src) {
        try {
            Map<String, PropertyDescriptor> writable = new HashMap<String, PropertyDescriptor>();
            for (PropertyDescriptor pd : Introspector.getBeanInfo(dest.getClass()).getPropertyDescriptors()) {
                if (pd.getWriteMethod() != null) {
                    writable.put(pd.getName(), pd);
                }
            }
            for (PropertyDescriptor pd : Introspector.getBeanInfo(src.getClass()).getPropertyDescriptors()) {
                PropertyDescriptor target = writable.get(pd.getName());
                Object value = (pd.getReadMethod() == null || target == null) ? null : pd.getReadMethod().invoke(src);
                if (value != null && target.getPropertyType().isInstance(value)) {
                    target.getWriteMethod().invoke(dest, value);
                }
            }
        }
        catch (Exception e) {
            Logger.getLogger(DataModel.class.getName()).error("DataModel could not copy properties-->" + e, e);
        }
    }
}
