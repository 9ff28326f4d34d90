// Stand-in for the agent host: a container whose refresh turns each parsed record into its
// transfer object, fills the data object class of that transfer object and keeps it.
package com.tektools.datamodel.datakey;

import com.tektools.agent.parser.Parser;
import com.tektools.datamodel.Container;
import com.tektools.datamodel.DataModel;
import com.tektools.datamodel.TekObject;
import com.tektools.datamodel.datakey.dao.impl.DataKeyParentDaoImpl;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public abstract class DataKeyContainer extends Container {

    private Logger m_Logger = Logger.getLogger(DataKeyContainer.class.getName());

    private List<DataModel> m_DataObjects = new ArrayList<DataModel>();

    private DataKeyParentDaoImpl m_Dao = new DataKeyParentDaoImpl();

    public synchronized List<DataModel> refresh(Parser parser, boolean clear) {
        if (clear) {
            this.m_DataObjects.clear();
        }
        int first = this.m_DataObjects.size();
        for (Map.Entry<String, Map<String, String>> record : parser.getRecords()) {
            for (Object entry : this.m_Definition.entrySet()) {
                Class doClass = (Class) ((Map.Entry) entry).getKey();
                for (Class toClass : (Class[]) ((Map.Entry) entry).getValue()) {
                    if (toClass.getSimpleName().equals(record.getKey())) {
                        refreshFrom(doClass, toClass, record.getValue());
                    }
                }
            }
        }
        return new ArrayList<DataModel>(this.m_DataObjects.subList(first, this.m_DataObjects.size()));
    }

    private void refreshFrom(Class doClass, Class toClass, Map<String, String> fields) {
        TekObject to;
        try {
            to = (TekObject) toClass.getDeclaredConstructor().newInstance();
            for (PropertyDescriptor pd : Introspector.getBeanInfo(toClass).getPropertyDescriptors()) {
                String value = fields.get(pd.getName());
                if (value != null && pd.getWriteMethod() != null) {
                    pd.getWriteMethod().invoke(to, toType(value, pd.getPropertyType()));
                }
            }
        }
        catch (Exception e) {
            this.m_Logger.error("DataKeyContainer skipped a " + toClass.getSimpleName() + " record-->" + e, e);
            return;
        }
        DataModel dm = this.m_ReusableDOList.contains(doClass.getName()) ? getReusableObject(doClass, to) : createDataModelObject(doClass);
        if (dm != null) {
            dm.populateFrom(to);
            handleNewDataObject(dm);
        }
    }

    private static Object toType(String value, Class type) {
        if (type == Integer.class) {
            return Integer.valueOf(value.trim());
        }
        if (type == Long.class) {
            return Long.valueOf(value.trim());
        }
        if (type == Float.class) {
            return Float.valueOf(value.trim());
        }
        return value;
    }

    /** A new object of the data object class, or null when it cannot be made. */
    protected DataModel createDataModelObject(Class classDo) {
        try {
            return (DataModel) classDo.getDeclaredConstructor().newInstance();
        }
        catch (Exception e) {
            this.m_Logger.error("DataKeyContainer could not make " + classDo.getName() + "-->" + e, e);
            return null;
        }
    }

    /** The object that the transfer object fills; by default a new one. */
    protected DataModel getReusableObject(Class classDo, TekObject to) {
        return createDataModelObject(classDo);
    }

    /** Keeps the new data object. */
    protected void handleNewDataObject(DataModel dmNew) {
        this.m_DataObjects.add(dmNew);
    }

    public synchronized List getAllDataObjects(Class type) {
        List found = new ArrayList();
        for (DataModel dm : this.m_DataObjects) {
            if (type.isInstance(dm)) {
                found.add(dm);
            }
        }
        return found;
    }

    protected boolean updateDbInsertDK(String table, Map columns) {
        return this.m_Dao.insertValuesDK(table, columns);
    }

    protected boolean updateDbReplaceDK(String table, Map columns) {
        return this.m_Dao.replaceValuesDK(table, columns);
    }
}
