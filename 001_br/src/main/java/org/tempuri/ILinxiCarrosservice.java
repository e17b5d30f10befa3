/*
 * Declares how callers obtain the ILinxiCarros port: at the default address it reports, or at a
 * URL they supply.
 */
package org.tempuri;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface ILinxiCarrosservice extends Service {
    public String getILinxiCarrosPortAddress();

    public ILinxiCarros getILinxiCarrosPort() throws ServiceException;

    public ILinxiCarros getILinxiCarrosPort(URL portAddress) throws ServiceException;
}
