/*
 * Declares the remote operations a client can call on the ILinxiCarros service, each taking one
 * String and returning one String, so any structure in a request or reply is carried inside those
 * strings. ILinxiCarrosProxy implements it by forwarding every call to a stub from
 * ILinxiCarrosserviceLocator, and the locator hands that stub out as this type.
 */
package org.tempuri;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Extending Remote obliges every method to declare RemoteException, which is how transport or
 * server faults reach the caller; adding an operation here also requires a matching method in
 * ILinxiCarrosProxy, which implements this interface.
 */
public interface ILinxiCarros extends Remote {
    public String alteraConfiguracao(String parametros) throws RemoteException;
    public String consultaConfiguracao(String parametros) throws RemoteException;
    public String enviaCredencial(String parametros) throws RemoteException;
    public String atualizaCidades(String parametros) throws RemoteException;
    public String consultaCredencial(String parametros) throws RemoteException;
    public String obtemCores(String parametros) throws RemoteException;
    public String obtemCombustiveis(String parametros) throws RemoteException;
    public String obtemTransmissoes(String parametros) throws RemoteException;
    public String obtemProvedoresPublicidade(String parametros) throws RemoteException;
    public String obtemMarcas(String parametros) throws RemoteException;
    public String obtemModelos(String parametros) throws RemoteException;
    public String obtemVersoes(String parametros) throws RemoteException;
    public String obtemAcessorios(String parametros) throws RemoteException;
    public String obtemEstatisticaPrecos(String parametros) throws RemoteException;
    public String obtemCidade(String parametros) throws RemoteException;
    public String obtemDealers(String parametros) throws RemoteException;
    /**
     * No operation takes typed arguments, so the caller must build the parametros string in
     * whatever form the remote side expects; nothing on this side checks it.
     */
    public String obtemAnuncios(String parametros) throws RemoteException;
    public String enviaAnuncio(String parametros) throws RemoteException;
    public String excluiAnuncio(String parametros) throws RemoteException;
    public String infoAnuncio(String parametros) throws RemoteException;
    public String atualizaAnuncio(String parametros) throws RemoteException;
    public String enviaImagemAnuncio(String parametros) throws RemoteException;
    public String excluiImagemAnuncio(String parametros) throws RemoteException;
    public String ordenaImagensAnuncio(String parametros) throws RemoteException;
    public String obtemLeads(String parametros) throws RemoteException;
    public String obtemLeadsData(String parametros) throws RemoteException;
    public String obtemTransacoes(String parametros) throws RemoteException;
    public String enviaTransacao(String parametros) throws RemoteException;
    public String infoTransacao(String parametros) throws RemoteException;
    public String atualizaTransacao(String parametros) throws RemoteException;
    public String analiseTransacao(String parametros) throws RemoteException;
}
