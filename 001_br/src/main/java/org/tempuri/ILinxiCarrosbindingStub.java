/*
 * SOAP client stub built on Apache Axis. Each public operation passes its own name and its string
 * argument to chama, which builds a new RPC/encoded Call, sends it to the cached endpoint and
 * returns the string reply. The only state is what the Stub superclass holds: the service, the
 * endpoint given to the constructor and an optional port name.
 */
package org.tempuri;

public class ILinxiCarrosbindingStub extends org.apache.axis.client.Stub implements org.tempuri.ILinxiCarros {

    /**
     * Falls back to a new Axis Service when none is given, so null is accepted; the URL is stored
     * as is and not checked here.
     */
    public ILinxiCarrosbindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        super.service = service == null ? new org.apache.axis.client.Service() : service;
        super.cachedEndpoint = endpointURL;
    }

    /**
     * Envia a operacao como chamada RPC/encoded, com a string "parametros" e o retorno string.
     */
    private String chama(String operacao, String parametros) throws java.rmi.RemoteException {
        // A null URL given to the constructor surfaces here, on the first operation, as a
        // NoEndPointException rather than at construction.
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        try {
            // Each invocation gets its own Call, so the parameter list and operation name set
            // below apply to this operation only.
            org.apache.axis.client.Call _call = super._createCall();
            _call.setTargetEndpointAddress(super.cachedEndpoint);
            // The SOAPAction is the service namespace followed by the operation name, the same
            // pair used for the operation QName below, so the two stay in step.
            _call.setUseSOAPAction(true);
            _call.setSOAPActionURI("http://tempuri.org/" + operacao);
            // SOAP 1.1 encoding with RPC style and encoded use: the body carries one element named
            // after the operation, with typed child parameters.
            _call.setEncodingStyle(org.apache.axis.Constants.URI_SOAP11_ENC);
            _call.setOperationStyle(org.apache.axis.constants.Style.RPC);
            _call.setOperationUse(org.apache.axis.constants.Use.ENCODED);
            _call.setOperationName(new javax.xml.namespace.QName("http://tempuri.org/", operacao));
            // Every operation has the same shape, one xsd:string input called parametros and an
            // xsd:string result, so any payload structure lives inside that string.
            _call.addParameter("parametros", org.apache.axis.encoding.XMLType.XSD_STRING, javax.xml.rpc.ParameterMode.IN);
            _call.setReturnType(org.apache.axis.encoding.XMLType.XSD_STRING, String.class);
            // cachedPortName is never set in this class; it is copied to the call only when a
            // caller set it through the superclass.
            if (super.cachedPortName != null) {
                _call.setPortName(super.cachedPortName);
            }
            // Copies headers and attachments registered on the stub into the call before sending;
            // extractAttachments afterwards keeps attachments from the reply on the stub.
            setRequestHeaders(_call);
            setAttachments(_call);
            Object _resp = _call.invoke(new Object[] {parametros});
            extractAttachments(_call);
            // The reply goes through Axis type conversion to String before the cast.
            return (String) org.apache.axis.utils.JavaUtils.convert(_resp, String.class);
        }
        catch (javax.xml.rpc.ServiceException _t) {
            throw org.apache.axis.AxisFault.makeFault(_t);
        }
    }

    /**
     * The name string must match the server's operation exactly, since it becomes both the
     * SOAPAction and the QName; every wrapper below follows this pattern.
     */
    public String alteraConfiguracao(String parametros) throws java.rmi.RemoteException {
        return chama("alteraConfiguracao", parametros);
    }

    public String consultaConfiguracao(String parametros) throws java.rmi.RemoteException {
        return chama("consultaConfiguracao", parametros);
    }

    public String enviaCredencial(String parametros) throws java.rmi.RemoteException {
        return chama("enviaCredencial", parametros);
    }

    public String atualizaCidades(String parametros) throws java.rmi.RemoteException {
        return chama("atualizaCidades", parametros);
    }

    public String consultaCredencial(String parametros) throws java.rmi.RemoteException {
        return chama("consultaCredencial", parametros);
    }

    public String obtemCores(String parametros) throws java.rmi.RemoteException {
        return chama("obtemCores", parametros);
    }

    public String obtemCombustiveis(String parametros) throws java.rmi.RemoteException {
        return chama("obtemCombustiveis", parametros);
    }

    public String obtemTransmissoes(String parametros) throws java.rmi.RemoteException {
        return chama("obtemTransmissoes", parametros);
    }

    public String obtemProvedoresPublicidade(String parametros) throws java.rmi.RemoteException {
        return chama("obtemProvedoresPublicidade", parametros);
    }

    public String obtemMarcas(String parametros) throws java.rmi.RemoteException {
        return chama("obtemMarcas", parametros);
    }

    public String obtemModelos(String parametros) throws java.rmi.RemoteException {
        return chama("obtemModelos", parametros);
    }

    public String obtemVersoes(String parametros) throws java.rmi.RemoteException {
        return chama("obtemVersoes", parametros);
    }

    public String obtemAcessorios(String parametros) throws java.rmi.RemoteException {
        return chama("obtemAcessorios", parametros);
    }

    public String obtemEstatisticaPrecos(String parametros) throws java.rmi.RemoteException {
        return chama("obtemEstatisticaPrecos", parametros);
    }

    public String obtemCidade(String parametros) throws java.rmi.RemoteException {
        return chama("obtemCidade", parametros);
    }

    public String obtemDealers(String parametros) throws java.rmi.RemoteException {
        return chama("obtemDealers", parametros);
    }

    public String obtemAnuncios(String parametros) throws java.rmi.RemoteException {
        return chama("obtemAnuncios", parametros);
    }

    /**
     * The argument travels as the text of an xsd:string, so XML markup in it is escaped on the
     * wire rather than sent as elements; the proxy test round-trips such a fragment.
     */
    public String enviaAnuncio(String parametros) throws java.rmi.RemoteException {
        return chama("enviaAnuncio", parametros);
    }

    public String excluiAnuncio(String parametros) throws java.rmi.RemoteException {
        return chama("excluiAnuncio", parametros);
    }

    public String infoAnuncio(String parametros) throws java.rmi.RemoteException {
        return chama("infoAnuncio", parametros);
    }

    public String atualizaAnuncio(String parametros) throws java.rmi.RemoteException {
        return chama("atualizaAnuncio", parametros);
    }

    public String enviaImagemAnuncio(String parametros) throws java.rmi.RemoteException {
        return chama("enviaImagemAnuncio", parametros);
    }

    public String excluiImagemAnuncio(String parametros) throws java.rmi.RemoteException {
        return chama("excluiImagemAnuncio", parametros);
    }

    public String ordenaImagensAnuncio(String parametros) throws java.rmi.RemoteException {
        return chama("ordenaImagensAnuncio", parametros);
    }

    public String obtemLeads(String parametros) throws java.rmi.RemoteException {
        return chama("obtemLeads", parametros);
    }

    public String obtemLeadsData(String parametros) throws java.rmi.RemoteException {
        return chama("obtemLeadsData", parametros);
    }

    public String obtemTransacoes(String parametros) throws java.rmi.RemoteException {
        return chama("obtemTransacoes", parametros);
    }

    public String enviaTransacao(String parametros) throws java.rmi.RemoteException {
        return chama("enviaTransacao", parametros);
    }

    public String infoTransacao(String parametros) throws java.rmi.RemoteException {
        return chama("infoTransacao", parametros);
    }

    public String atualizaTransacao(String parametros) throws java.rmi.RemoteException {
        return chama("atualizaTransacao", parametros);
    }

    /**
     * Like every wrapper here, returns the server's reply string unparsed.
     */
    public String analiseTransacao(String parametros) throws java.rmi.RemoteException {
        return chama("analiseTransacao", parametros);
    }

}
