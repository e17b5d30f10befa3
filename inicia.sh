#!/bin/bash
# Inicia os substitutos (Derby, SSH, LinxiCarros, servidor Linx) e o programa na porta 8081.
set -e
cd "$(dirname "$0")"
RAIZ=$PWD
mkdir -p /ext/chunks /sisdia target/linx
mvn -q -B install -DskipTests
mvn -q -B -f stubs/pom.xml exec:java -Dsenha="${SENHA_SSH:-sisdia}" \
	-Dsisdia.sql="$RAIZ/001_br/src/main/resources/sql/sisdia.sql" -Dferramentas="$RAIZ/stubs/bin" \
	-Dlinx="$RAIZ/target/linx" -Dderby.system.home="$RAIZ/target/derby" > target/substitutos.log 2>&1 &
until grep -q "Substitutos iniciados" target/substitutos.log; do
	kill -0 $! 2>/dev/null || { cat target/substitutos.log; exit 1; }
	sleep 1
done
# md5sum do servidor do Sisdia (mensagens em portugues) primeiro no PATH do programa
PATH="$RAIZ/stubs/bin:$PATH" exec mvn -B -f 002_sisdiaadmin/pom.xml tomcat7:run
