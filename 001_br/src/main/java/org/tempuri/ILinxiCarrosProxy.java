/*
 * Puts a plain constructor and lazy setup in front of a stub for the ILinxiCarros operations.
 * Setup goes through _initILinxiCarrosProxy, which asks a new ILinxiCarrosserviceLocator for the
 * port and then either pushes _endpoint into the stub or reads the stub's address back into
 * _endpoint. Every operation first rebuilds the stub when the field is null, then forwards its
 * String argument and returns the reply unchanged, so a RemoteException from the stub passes
 * straight through. _endpoint and iLinxiCarros are the only state, and setEndpoint keeps them in
 * step once a stub exists.
 */
package org.tempuri;

public class ILinxiCarrosProxy implements org.tempuri.ILinxiCarros {
  /**
   * Address used for calls: null until a constructor or setEndpoint supplies one, or until setup
   * reads back the stub's own address.
   */
  private String _endpoint = null;
  /**
   * Stub that every operation forwards to; it stays null if the locator throws ServiceException or
   * returns no stub.
   */
  private org.tempuri.ILinxiCarros iLinxiCarros = null;
  
  public ILinxiCarrosProxy() {
    _initILinxiCarrosProxy();
  }
  
  /**
   * The endpoint is stored before setup so that _initILinxiCarrosProxy sees a non-null _endpoint
   * and writes it into the stub, sending calls to this address instead of the locator's stored
   * one.
   */
  public ILinxiCarrosProxy(String endpoint) {
    _endpoint = endpoint;
    _initILinxiCarrosProxy();
  }
  
  /**
   * Example: with the no-argument constructor _endpoint is null, so after setup getEndpoint
   * returns the address the stub was built with; with new ILinxiCarrosProxy(url) the stub is
   * pointed at url. A ServiceException is caught here and leaves the stub null, so the next call
   * runs setup again.
   */
  private void _initILinxiCarrosProxy() {
    try {
      iLinxiCarros = (new org.tempuri.ILinxiCarrosserviceLocator()).getILinxiCarrosPort();
      if (iLinxiCarros != null) {
        // The endpoint address property is the standard JAX-RPC stub key for the target URL, which
        // is why the stub is cast to javax.xml.rpc.Stub before reading or writing it.
        if (_endpoint != null)
          ((javax.xml.rpc.Stub)iLinxiCarros)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        else
          _endpoint = (String)((javax.xml.rpc.Stub)iLinxiCarros)._getProperty("javax.xml.rpc.service.endpoint.address");
      }
      
    }
    catch (javax.xml.rpc.ServiceException serviceException) {}
  }
  
  public String getEndpoint() {
    return _endpoint;
  }
  
  /**
   * If no stub exists yet, only the field changes; the next setup applies it, because _endpoint is
   * then no longer null.
   */
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    if (iLinxiCarros != null)
      ((javax.xml.rpc.Stub)iLinxiCarros)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  /**
   * Returns the underlying stub, creating it first if needed; calls made on it directly bypass
   * this class's null check.
   */
  public org.tempuri.ILinxiCarros getILinxiCarros() {
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros;
  }
  
  /**
   * Each operation below follows the same two steps: rebuild the stub when it is null, then
   * forward parametros and return the reply without changing either.
   */
  public String alteraConfiguracao(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.alteraConfiguracao(parametros);
  }
  
  public String consultaConfiguracao(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.consultaConfiguracao(parametros);
  }
  
  public String enviaCredencial(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.enviaCredencial(parametros);
  }
  
  public String atualizaCidades(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.atualizaCidades(parametros);
  }
  
  public String consultaCredencial(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.consultaCredencial(parametros);
  }
  
  public String obtemCores(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.obtemCores(parametros);
  }
  
  public String obtemCombustiveis(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.obtemCombustiveis(parametros);
  }
  
  public String obtemTransmissoes(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.obtemTransmissoes(parametros);
  }
  
  public String obtemProvedoresPublicidade(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.obtemProvedoresPublicidade(parametros);
  }
  
  public String obtemMarcas(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.obtemMarcas(parametros);
  }
  
  public String obtemModelos(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.obtemModelos(parametros);
  }
  
  public String obtemVersoes(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.obtemVersoes(parametros);
  }
  
  public String obtemAcessorios(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.obtemAcessorios(parametros);
  }
  
  public String obtemEstatisticaPrecos(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.obtemEstatisticaPrecos(parametros);
  }
  
  public String obtemCidade(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.obtemCidade(parametros);
  }
  
  public String obtemDealers(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.obtemDealers(parametros);
  }
  
  public String obtemAnuncios(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.obtemAnuncios(parametros);
  }
  
  public String enviaAnuncio(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.enviaAnuncio(parametros);
  }
  
  public String excluiAnuncio(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.excluiAnuncio(parametros);
  }
  
  public String infoAnuncio(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.infoAnuncio(parametros);
  }
  
  public String atualizaAnuncio(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.atualizaAnuncio(parametros);
  }
  
  /**
   * Like every other operation, this one passes only a String, so any image content must already
   * be inside parametros when the caller invokes it.
   */
  public String enviaImagemAnuncio(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.enviaImagemAnuncio(parametros);
  }
  
  public String excluiImagemAnuncio(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.excluiImagemAnuncio(parametros);
  }
  
  public String ordenaImagensAnuncio(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.ordenaImagensAnuncio(parametros);
  }
  
  public String obtemLeads(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.obtemLeads(parametros);
  }
  
  public String obtemLeadsData(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.obtemLeadsData(parametros);
  }
  
  public String obtemTransacoes(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.obtemTransacoes(parametros);
  }
  
  public String enviaTransacao(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.enviaTransacao(parametros);
  }
  
  public String infoTransacao(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.infoTransacao(parametros);
  }
  
  public String atualizaTransacao(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.atualizaTransacao(parametros);
  }
  
  /**
   * Last operation of the interface; each operation added to ILinxiCarros needs one more method of
   * this form here, or the class no longer compiles as an implementation.
   */
  public String analiseTransacao(String parametros) throws java.rmi.RemoteException{
    if (iLinxiCarros == null)
      _initILinxiCarrosProxy();
    return iLinxiCarros.analiseTransacao(parametros);
  }
  
  
}
