/*
 * Builds client stubs for the ILinxiCarros port on top of the Axis client Service. It holds the
 * port address and the name given to each stub, and each stub takes the address current when it is
 * created, so changing the address affects only later stubs. Callers obtain a stub through the
 * typed getILinxiCarrosPort methods or the generic getPort lookups, which accept either the
 * interface or the port name.
 */
package org.tempuri;

public class ILinxiCarrosserviceLocator extends org.apache.axis.client.Service implements org.tempuri.ILinxiCarrosservice {

    public ILinxiCarrosserviceLocator() {
    }


    /**
     * Hands an Axis engine configuration to the base Service instead of using its default.
     */
    public ILinxiCarrosserviceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    /**
     * Lets the base Service load its description from a WSDL location for the given service name.
     */
    public ILinxiCarrosserviceLocator(String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for ILinxiCarrosPort
    private String ILinxiCarrosPort_address = "http://203.0.113.10:1515/Services/LinxISAPIiCarros.dll/soap/ILinxiCarros";

    public String getILinxiCarrosPortAddress() {
        return ILinxiCarrosPort_address;
    }

    // The WSDD service name defaults to the port name.
    private String ILinxiCarrosPortWSDDServiceName = "ILinxiCarrosPort";

    public String getILinxiCarrosPortWSDDServiceName() {
        return ILinxiCarrosPortWSDDServiceName;
    }

    public void setILinxiCarrosPortWSDDServiceName(String name) {
        ILinxiCarrosPortWSDDServiceName = name;
    }

    /**
     * Parses the stored address; a malformed one becomes a ServiceException rather than a null
     * stub.
     */
    public org.tempuri.ILinxiCarros getILinxiCarrosPort() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(ILinxiCarrosPort_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getILinxiCarrosPort(endpoint);
    }

    /**
     * An AxisFault while building the stub yields null rather than an exception, so in that case a
     * caller receives null.
     */
    public org.tempuri.ILinxiCarros getILinxiCarrosPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            org.tempuri.ILinxiCarrosbindingStub _stub = new org.tempuri.ILinxiCarrosbindingStub(portAddress, this);
            _stub.setPortName(getILinxiCarrosPortWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    public void setILinxiCarrosPortEndpointAddress(String address) {
        ILinxiCarrosPort_address = address;
    }


    // Use to get a proxy class for ILinxiCarrosPort
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // isAssignableFrom accepts ILinxiCarros itself or any interface extending it; any
            // other class reaches the ServiceException that names it, and a null class raises
            // NullPointerException inside the try, which is wrapped as a ServiceException.
            if (org.tempuri.ILinxiCarros.class.isAssignableFrom(serviceEndpointInterface)) {
                org.tempuri.ILinxiCarrosbindingStub _stub = new org.tempuri.ILinxiCarrosbindingStub(new java.net.URL(ILinxiCarrosPort_address), this);
                _stub.setPortName(getILinxiCarrosPortWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so a matching name in any namespace returns a stub at
        // the stored address.
        if ("ILinxiCarrosPort".equals(inputPortName)) {
            return getILinxiCarrosPort();
        }
        else  {
            // For another name, the stub is still looked up by interface and then relabelled with
            // the caller's QName.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://tempuri.org/", "ILinxiCarrosservice");
    }

    private java.util.HashSet ports = null;

    /**
     * Builds the one-element set on first call and reuses it afterwards.
     */
    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://tempuri.org/", "ILinxiCarrosPort"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(String portName, String address) throws javax.xml.rpc.ServiceException {
        
// Only the exact string ILinxiCarrosPort is accepted; the new address applies to stubs created
// after this call.
if ("ILinxiCarrosPort".equals(portName)) {
            setILinxiCarrosPortEndpointAddress(address);
        }
        else 
{ // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, String address) throws javax.xml.rpc.ServiceException {
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
